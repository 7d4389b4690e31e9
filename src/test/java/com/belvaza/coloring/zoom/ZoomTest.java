/*
 * Drives zooming two ways: with synthetic touch events sent to the main image of a started
 * ColoringActivity, then directly through ZoomControl with a fixed AspectQuotient. The first test
 * judges the end state by which picture pixel got painted; the second checks zoom and pan numbers
 * and that the state told its observers.
 */
package com.belvaza.coloring.zoom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.view.View;

import com.belvaza.coloring.ColoringActivity;
import com.belvaza.coloring.IdResources;
import com.belvaza.coloring.view.CustomImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZoomTest {
	/**
	 * ACTION_POINTER_INDEX_SHIFT is 8, so ORing this into ACTION_POINTER_DOWN (5) gives 0x105: the
	 * pointer at index 1 went down.
	 */
	private static final int POINTER_1 = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;

	/**
	 * Each (x, y) pair becomes one pointer whose id is its index; an odd trailing value is dropped
	 * by the halving.
	 */
	private static void touch(final View view, final int action, final float... xy) {
		final PointerProperties[] properties = new PointerProperties[xy.length / 2];
		final PointerCoords[] coords = new PointerCoords[xy.length / 2];
		for (int i = 0; i < properties.length; i++) {
			properties[i] = new PointerProperties();
			properties[i].id = i;
			coords[i] = new PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, properties.length, properties,
				coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	/** Two fingers on a horizontal line through (x, y), moving from spacing from to spacing to. */
	private static void pinch(final View view, final float x, final float y, final float from, final float to) {
		touch(view, MotionEvent.ACTION_DOWN, x - from / 2, y);
		touch(view, MotionEvent.ACTION_POINTER_DOWN | POINTER_1, x - from / 2, y, x + from / 2, y);
		touch(view, MotionEvent.ACTION_MOVE, x - to / 2, y, x + to / 2, y);
		touch(view, MotionEvent.ACTION_POINTER_UP | POINTER_1, x - to / 2, y, x + to / 2, y);
		touch(view, MotionEvent.ACTION_UP, x - to / 2, y);
	}

	/** Job 10: pinching in stops at zoom 1, spreading zooms, a drag pans no further than the picture's edge, and a tap fills the region under it. */
	@Test
	public void pinchDragAndTapFillTheRegionUnderTheFinger() {
		final ColoringActivity activity = Robolectric.buildActivity(ColoringActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		final CustomImageView image = activity.findViewById(IdResources.main_image);
		final float x = image.getWidth() / 2f;
		final float y = image.getHeight() / 2f;
		// Spacing shrinking from 200 to 50 would zoom out by 4, but zoom stops at 1; growing back
		// from 50 to 200 then reaches 4.
		pinch(image, x, y, 200, 50);
		pinch(image, x, y, 50, 200);
		touch(image, MotionEvent.ACTION_DOWN, x, y);
		// The drag runs three view sizes down and right, far past what the picture can move, so
		// the pan ends clamped at the top-left corner.
		touch(image, MotionEvent.ACTION_MOVE, x + 3 * image.getWidth(), y + 3 * image.getHeight());
		touch(image, MotionEvent.ACTION_UP, x + 3 * image.getWidth(), y + 3 * image.getHeight());
		// Down and up at one point with no move between them is a tap.
		touch(image, MotionEvent.ACTION_DOWN, x, y);
		touch(image, MotionEvent.ACTION_UP, x, y);

		// Zoom 4, panned to the top left corner: the view's centre shows the content point
		// (0.5 / zoomX, 0.5 / zoomY), on the white outside the circle, which gets the paint colour.
		final Bitmap picture = image.getWorkingBitmap();
		final int w = picture.getWidth();
		final int h = picture.getHeight();
		// Picture aspect over view aspect: one side zooms by 4 and the other by 4 * aq or 4 / aq,
		// capped at 4; with aq 1 the expected pixel is (w / 8, h / 8).
		final float aq = ((float) w / h) / ((float) image.getWidth() / image.getHeight());
		final int paint = image.getSelectedColor();
		assertEquals(paint, picture.getPixel((int) (w * 0.5f / Math.min(4, 4 * aq)), (int) (h * 0.5f / Math.min(4, 4 / aq))));
		assertEquals(Color.WHITE, picture.getPixel(w / 2, h / 4));
	}

	@Test
	public void zoomControlKeepsZoomAndPanWithinTheLimits() {
		final AspectQuotient aq = new AspectQuotient();
		// The expected numbers fit an aspect quotient of 2: zoomX equals zoom and zoomY is half of
		// it, 1 at zoom 2 and 8 at zoom 16.
		aq.updateAspectQuotient(100, 200, 100, 100);
		final ZoomControl control = new ZoomControl();
		control.setAspectQuotient(aq);
		final ZoomState state = control.getZoomState();
		final int[] notified = new int[1];
		state.addObserver((o, arg) -> notified[0]++);

		control.zoom(0.5f, 0f, 0f);
		assertEquals(1f, state.getZoom(), 0f);
		assertEquals(0.5f, state.getPanX(), 0f);
		// Zooming keeps the content point under (0.25, 0.5); the height (zoomY 1) stays centred.
		control.zoom(2f, 0.25f, 0.25f);
		// 0.5 + (0.25 - 0.5) * (1 / 1 - 1 / 2) = 0.375, keeping the content under x 0.25 in place
		// as zoomX doubles.
		assertEquals(0.375f, state.getPanX(), 1e-6f);
		assertEquals(0.5f, state.getPanY(), 0f);
		control.zoom(100f, 0.5f, 0.5f);
		assertEquals(16f, state.getZoom(), 0f);
		// Pans far past both edges: panX stops at 0.5 / zoomX = 1 / 32, panY at 1 - 0.5 / zoomY =
		// 1 - 1 / 16.
		control.pan(-10f, 10f);
		assertEquals(1f / 32, state.getPanX(), 1e-6f);
		assertEquals(1f - 1f / 16, state.getPanY(), 1e-6f);
		assertNotEquals(0, notified[0]);
	}
}
