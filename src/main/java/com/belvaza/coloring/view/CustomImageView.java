/*
 * Keeps three pixel arrays of the same size: source from the background, pixels mirroring the
 * working bitmap, and regions labelling each pixel. setImageBitmaps builds them and the region
 * map; every colour change then goes through fill, while change and undo keep the history stack.
 * getColorAt records the region that setColor later paints, and it shares one transform with
 * onDraw, built from the zoom state and aspect quotient.
 */
package com.belvaza.coloring.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.belvaza.coloring.color.RegionColor;
import com.belvaza.coloring.util.ColorBlender;
import com.belvaza.coloring.zoom.AspectQuotient;
import com.belvaza.coloring.zoom.ZoomState;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * The picture being coloured. The background bitmap is the line art: its light pixels form
 * 4-connected regions, and dark or transparent pixels are outline. A region's id is
 * y * width + x of its first pixel in row order. The working bitmap, with the overlay on top, is
 * drawn through the zoom state, and taps are mapped back through the same transform.
 */
public class CustomImageView extends View implements Observer {
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final AspectQuotient aspectQuotient = new AspectQuotient();
	private ZoomState zoomState;

	private Bitmap working;
	private Bitmap overlay;
	private int width;
	private int height;
	/** Background pixels, which a region gets back when it loses its colour. */
	private int[] source;
	/**
	 * Working bitmap's pixels, kept in step with it by fill so a region can be rewritten without
	 * reading the bitmap back.
	 */
	private int[] pixels;
	/** Region id of each pixel, or -1 on the outline. */
	private int[] regions;
	/** Left, top, right and bottom of each region. */
	private final SparseArray<int[]> bounds = new SparseArray<>();
	private final SparseArray<RegionColor> coloring = new SparseArray<>();
	/** Earlier colour of each changed region, latest first; style -1 stands for no colour. */
	private final ArrayDeque<RegionColor> history = new ArrayDeque<>();
	private List defaultColoring;

	private int selectedColor;
	/**
	 * Region that setColor paints, set by getColorAt; -1 means none, as after a new picture is
	 * set.
	 */
	private int current = -1;
	private boolean gradient;
	/**
	 * Set by recorded changes, undo and replacing a coloured picture; cleared only when
	 * getColoringData produces the save text.
	 */
	private boolean modified;

	public CustomImageView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Starts from the saved picture main, or from the background when main is null, with no
	 * colours known and nothing to undo. Clearing colours counts as a change.
	 */
	public void setImageBitmaps(final Bitmap main, final Bitmap background, final Bitmap overlay) {
		// Read before coloring is cleared below, so replacing a picture that had colours leaves
		// modified true.
		modified = isColored();
		this.overlay = overlay;
		width = background.getWidth();
		height = background.getHeight();
		source = new int[width * height];
		// Regions are always found from the background, never from main, so colours saved into
		// main cannot merge or split regions.
		background.getPixels(source, 0, width, 0, 0, width, height);
		working = (main != null ? main : background).copy(Bitmap.Config.ARGB_8888, true);
		pixels = new int[width * height];
		working.getPixels(pixels, 0, width, 0, 0, width, height);
		findRegions();
		coloring.clear();
		history.clear();
		current = -1;
		updateAspectQuotient();
		invalidate();
	}

	/** Labels every light pixel with its region by a breadth-first flood from its first pixel. */
	private void findRegions() {
		regions = new int[source.length];
		bounds.clear();
		for (int i = 0; i < source.length; i++) {
			final int c = source[i];
			// -2 marks a light pixel that no region has taken yet.
			regions[i] = Color.alpha(c) >= 128 && Color.red(c) + Color.green(c) + Color.blue(c) >= 384 ? -2 : -1;
		}
		// Each pixel is marked before it is queued, so it is queued at most once; one array of the
		// picture's size is enough and is reused for every region.
		final int[] queue = new int[source.length];
		for (int start = 0; start < source.length; start++) {
			if (regions[start] != -2) {
				continue;
			}
			final int[] b = { width, height, 0, 0 };
			bounds.put(start, b);
			regions[start] = start;
			queue[0] = start;
			for (int head = 0, tail = 1; head < tail; head++) {
				final int i = queue[head], x = i % width, y = i / width;
				b[0] = Math.min(b[0], x);
				b[1] = Math.min(b[1], y);
				b[2] = Math.max(b[2], x);
				b[3] = Math.max(b[3], y);
				// Left and right neighbours are dropped at the edges so a region cannot wrap onto
				// the next row; up and down fall out of range at top and bottom and fail the test
				// below.
				for (final int j : new int[] { x > 0 ? i - 1 : -1, x < width - 1 ? i + 1 : -1, i - width, i + width }) {
					if (j >= 0 && j < regions.length && regions[j] == -2) {
						regions[j] = start;
						queue[tail++] = j;
					}
				}
			}
		}
	}

	/** Paints a region flat or as a gradient from white at its top, or clears it when rc is null. */
	private void fill(final int region, final RegionColor rc) {
		final int[] b = bounds.get(region);
		for (int y = b[1]; y <= b[3]; y++) {
			// Gradient example: for a region spanning rows 10 to 20, row 15 blends with fraction
			// 0.5 from white to the colour; a one-row region takes the plain colour, which also
			// avoids dividing by zero.
			final int color = rc == null ? 0 : rc.getStyle() == RegionColor.STYLE_FLAT || b[3] == b[1] ? rc.getColor()
					: ColorBlender.blend(Color.WHITE, rc.getColor(), (y - b[1]) / (double) (b[3] - b[1]));
			for (int i = y * width + b[0]; i <= y * width + b[2]; i++) {
				if (regions[i] == region) {
					pixels[i] = rc == null ? source[i] : color;
				}
			}
		}
		// Only the bounding box is copied into the bitmap; other regions' pixels inside it are
		// written back unchanged from pixels.
		working.setPixels(pixels, b[1] * width + b[0], width, b[0], b[1], b[2] - b[0] + 1, b[3] - b[1] + 1);
		if (rc == null) {
			coloring.remove(region);
		} else {
			coloring.put(region, rc);
		}
	}

	/** A region change that undo can take back. */
	private void change(final int region, final RegionColor rc) {
		final RegionColor old = coloring.get(region);
		history.push(old != null ? old : new RegionColor(region, 0, -1));
		fill(region, rc);
		modified = true;
	}

	public void setDefaultColoring(final List coloring) {
		defaultColoring = coloring;
	}

	/** Paints the default colouring, as gradients or flat; called off the main thread. */
	public void applyDefaultColoring(final boolean gradient) {
		// Each default region goes through change, so it is undoable and marks the picture
		// modified; setDefaultColoring must have been called first, and the list's own style is
		// replaced by the flag.
		for (final Object o : defaultColoring) {
			final RegionColor rc = (RegionColor) o;
			change(rc.getRegion(), new RegionColor(rc.getRegion(), rc.getColor(), gradient ? 1 : 0));
		}
	}

	/** Paints a loaded colouring, which is neither a change nor undoable. */
	public void setColoringByRegion(final List coloring) {
		for (final Object o : coloring) {
			fill(((RegionColor) o).getRegion(), (RegionColor) o);
		}
		invalidate();
	}

	/**
	 * Returns the live array, not a copy, so later fills change what the caller sees.
	 */
	public SparseArray getColoringByRegion() {
		return coloring;
	}

	public Bitmap getWorkingBitmap() {
		return working;
	}

	/** The .col text, one region,color,style line a coloured region; the picture counts as saved. */
	public String getColoringData() {
		final StringBuilder text = new StringBuilder();
		// SparseArray keeps keys sorted, so lines come out by ascending region id; an opaque
		// colour is a negative int, opaque black being -16777216, which parse reads back with
		// parseInt.
		for (int i = 0; i < coloring.size(); i++) {
			final RegionColor rc = coloring.valueAt(i);
			text.append(rc.getRegion()).append(',').append(rc.getColor()).append(',').append(rc.getStyle()).append('\n');
		}
		modified = false;
		return text.toString();
	}

	public void setSelectedColor(final int color) {
		selectedColor = color;
	}

	public int getSelectedColor() {
		return selectedColor;
	}

	/**
	 * Makes the region under the view point current and returns the paint colour, or
	 * Color.TRANSPARENT on an outline or outside the picture (also before layout).
	 */
	public int getColorAt(final float x, final float y) {
		// Inverse of the onDraw transform: with a 400-pixel-wide picture, pan 0.5, scale 2 and an
		// 800-pixel-wide view, a tap at x 500 maps to 200 + 100 / 2 = 250.
		final float cx = zoomState.getPanX() * width + (x - getWidth() / 2f) / scaleX();
		final float cy = zoomState.getPanY() * height + (y - getHeight() / 2f) / scaleY();
		if (!(cx >= 0 && cy >= 0 && cx < width && cy < height) || regions[(int) cy * width + (int) cx] < 0) {
			return Color.TRANSPARENT;
		}
		// A miss leaves current unchanged, so a tap on the outline keeps the previously tapped
		// region current.
		current = regions[(int) cy * width + (int) cx];
		return selectedColor;
	}

	/** Makes color the paint colour and paints the current region with it in the current style. */
	public void setColor(final int color) {
		selectedColor = color;
		// current stays set after painting, so each further colour picked, as from the shade list,
		// repaints the same region and adds another undo entry.
		if (current >= 0) {
			change(current, new RegionColor(current, color, gradient ? 1 : 0));
			invalidate();
		}
	}

	public void setGradient(final boolean gradient) {
		this.gradient = gradient;
	}

	/** Takes back the last region change: the region gets its previous colour, or none. */
	public void undo() {
		if (!history.isEmpty()) {
			final RegionColor old = history.pop();
			// Nothing is pushed here, so there is no redo; repeated calls walk further back until
			// the history is empty.
			fill(old.getRegion(), old.getStyle() < 0 ? null : old);
			modified = true;
			invalidate();
		}
	}

	public boolean isColored() {
		return coloring.size() > 0;
	}

	public boolean isModified() {
		return modified;
	}

	public void release() {
		if (working != null) {
			working.recycle();
		}
		working = null;
		overlay = null;
	}

	public void setZoomState(final ZoomState state) {
		if (zoomState != null) {
			zoomState.deleteObserver(this);
		}
		zoomState = state;
		zoomState.addObserver(this);
		invalidate();
	}

	public AspectQuotient getAspectQuotient() {
		return aspectQuotient;
	}

	@Override
	public void update(final Observable observable, final Object data) {
		invalidate();
	}

	/** View pixels per picture pixel. */
	private float scaleX() {
		return zoomState.getZoomX(aspectQuotient.get()) * getWidth() / width;
	}

	private float scaleY() {
		return zoomState.getZoomY(aspectQuotient.get()) * getHeight() / height;
	}

	private void updateAspectQuotient() {
		// Skipped until both a picture and a laid-out size exist, since the quotient needs both
		// pairs of dimensions.
		if (working != null && getWidth() > 0) {
			aspectQuotient.updateAspectQuotient(getWidth(), getHeight(), width, height);
			aspectQuotient.notifyObservers();
		}
	}

	@Override
	protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateAspectQuotient();
	}

	/** The pan point of the picture lands on the view centre. */
	@Override
	protected void onDraw(final Canvas canvas) {
		if (working == null) {
			return;
		}
		final float sx = scaleX(), sy = scaleY();
		canvas.save();
		// getColorAt inverts exactly this translate and scale, so a change here needs the matching
		// change there.
		canvas.translate(getWidth() / 2f - zoomState.getPanX() * width * sx,
				getHeight() / 2f - zoomState.getPanY() * height * sy);
		canvas.scale(sx, sy);
		canvas.drawBitmap(working, 0, 0, paint);
		if (overlay != null) {
			canvas.drawBitmap(overlay, 0, 0, paint);
		}
		canvas.restore();
	}
}
