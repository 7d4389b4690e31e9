/*
 * Robolectric tests that drive the colouring screen through its views: taps on the picture, the
 * palette and shade lists, the colour wheel, and the gradient, magic, erase-all and undo buttons.
 * Each test gets a fresh activity from start, and every helper idles the paused main looper after
 * acting, so posted work has run before asserts read pixels from the working bitmap or adapter
 * items. Private fields are reached by reflection through field.
 */
package com.belvaza.coloring;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.belvaza.coloring.util.ColorBlender;
import com.belvaza.coloring.view.HorizontalListView;
import com.belvaza.coloring.zoom.ZoomControl;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Issue 3, jobs 1-9, on cat.png: a circle whose middle line splits it into a top and a bottom
 * region. The paint colour starts as palette slot 1, purple.
 */
@RunWith(RobolectricTestRunner.class)
public class ColoringJobsTest {
	static final int PURPLE = 0xFF800080;
	ColoringActivity activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(ColoringActivity.class).setup().get();
		idle();
	}

	static void idle() {
		shadowOf(getMainLooper()).idle();
	}

	/** Taps the picture point (x, y); at zoom 1 the 320x320 picture is fitted and centred. */
	void tap(int x, int y) {
		View v = activity.mainImage;
		// Picture-to-view scale for a 320x320 picture fitted into the view: in a 640x960 view s is
		// 2, and picture point (160, 100) maps to (320, 480 - 60 * 2) = (320, 360).
		float s = Math.min(v.getWidth(), v.getHeight()) / 320f;
		// A down then an up at one point with no move between, so the touch handler sees a tap.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, v.getWidth() / 2f + (x - 160) * s,
					v.getHeight() / 2f + (y - 160) * s, 0));
		}
		idle();
	}

	int pixel(int x, int y) {
		return activity.mainImage.getWorkingBitmap().getPixel(x, y);
	}

	HorizontalListView pick(int list, int position) {
		HorizontalListView l = activity.findViewById(list);
		// Uses the child at the same index, which matches the item only while the list is scrolled
		// to its start.
		l.performItemClick(l.getChildAt(position), position, 0);
		idle();
		return l;
	}

	void click(int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	void answer(int question, int button) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Checks which question is open before pressing, so a wrong dialog fails here rather than
		// at a later pixel check.
		assertEquals(activity.getString(question), shadowOf(d).getMessage().toString());
		press(d, button);
	}

	static void press(AlertDialog d, int button) {
		d.getButton(button).performClick();
		idle();
	}

	static Object field(Class<?> c, Object o, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		// setAccessible lets the tests read private fields such as zoomControl and the wheel's
		// currentColorHsv.
		f.setAccessible(true);
		return f.get(o);
	}

	/** The shade bar shows 6 shades from white to the colour. */
	void assertShades(int color) {
		assertEquals(View.VISIBLE, activity.secondaryColorsLayout.getVisibility());
		assertEquals(6, activity.secondaryColorAdapter.getCount());
		assertEquals(Color.WHITE, activity.secondaryColorAdapter.getItem(0));
		assertEquals(color, activity.secondaryColorAdapter.getItem(5));
	}

	/** Jobs 1 and 3: an outline tap changes nothing; a region tap fills it flat, slot 0 takes the colour and its shades show; a shade recolours the region. */
	@Test
	public void tapFillsTheRegionAndAShadeRecoloursIt() {
		// The middle line is outline, so the tap fills nothing and slot 0 keeps its starting blue.
		tap(160, 160);
		assertFalse(activity.mainImage.isColored());
		assertEquals(View.GONE, activity.secondaryColorsLayout.getVisibility());
		assertEquals(Color.BLUE, activity.primaryColorAdapter.getItem(0));
		tap(160, 100);
		// Pixel (160, 45) is checked as well, showing the whole top region was filled and not just
		// the tapped point, while the bottom stays white.
		assertNotNull(activity.mainImage.getColoringByRegion().get(14225));
		assertEquals(PURPLE, pixel(160, 100));
		assertEquals(PURPLE, pixel(160, 45));
		assertEquals(Color.WHITE, pixel(160, 220));
		assertEquals(PURPLE, activity.primaryColorAdapter.getItem(0));
		assertEquals(0, activity.primaryColorAdapter.getSelectedIndex());
		assertShades(PURPLE);
		// Shade items step by fifths from white at 0 to the colour at 5, so item 2 is a 0.4 blend.
		pick(IdResources.secondaryColorsListView, 2);
		int shade = ColorBlender.blend(Color.WHITE, PURPLE, 0.4);
		assertEquals(shade, pixel(160, 100));
		assertEquals(shade, activity.mainImage.getSelectedColor());
	}

	/** Jobs 2 and 5: a swatch becomes the paint colour with its shades; the same swatch again, or close, hides them. */
	@Test
	public void swatchShowsItsShadesAndTheSameSwatchOrCloseHidesThem() {
		// pick returns the list, so the colour at position 3 is read back from it rather than
		// written into the test.
		int navy = (Integer) pick(IdResources.colorsListView, 3).getItemAtPosition(3);
		assertEquals(navy, activity.mainImage.getSelectedColor());
		assertShades(navy);
		// Picking the same swatch again hides the shades and brings back the menu.
		pick(IdResources.colorsListView, 3);
		assertNotEquals(View.VISIBLE, activity.secondaryColorsLayout.getVisibility());
		assertTrue(activity.menuLayout.isShown());
		pick(IdResources.colorsListView, 4);
		assertEquals(View.VISIBLE, activity.secondaryColorsLayout.getVisibility());
		click(IdResources.btn_close_colors);
		assertEquals(View.GONE, activity.secondaryColorsLayout.getVisibility());
	}

	/** Job 4: slot 0 opens the wheel at its colour; OK selects the picked colour, Cancel changes nothing. */
	@Test
	public void colourWheelOkSelectsThePickedColourAndCancelNothing() throws Exception {
		tap(160, 100);
		pick(IdResources.colorsListView, 0);
		AmbilWarnaDialog wheel = activity.colorDialog;
		assertTrue(wheel.getDialog().isShowing());
		// The wheel's private HSV array; its starting value proves the wheel opened at slot 0's
		// purple.
		float[] hsv = (float[]) field(AmbilWarnaDialog.class, wheel, "currentColorHsv");
		assertEquals(PURPLE, Color.HSVToColor(hsv));
		// Writes red into the same array the dialog reads when OK is pressed, as a drag on the
		// wheel would.
		Color.colorToHSV(Color.RED, hsv);
		press(wheel.getDialog(), BUTTON_POSITIVE);
		assertEquals(Color.RED, activity.mainImage.getSelectedColor());
		assertEquals(Color.RED, activity.primaryColorAdapter.getItem(0));
		assertShades(Color.RED);
		pick(IdResources.colorsListView, 0);
		// The pick opened a new dialog, so its array is fetched again; the green written there
		// must be discarded by Cancel.
		Color.colorToHSV(Color.GREEN, (float[]) field(AmbilWarnaDialog.class, activity.colorDialog, "currentColorHsv"));
		press(activity.colorDialog.getDialog(), BUTTON_NEGATIVE);
		assertEquals(Color.RED, activity.mainImage.getSelectedColor());
		assertEquals(Color.RED, activity.primaryColorAdapter.getItem(0));
	}

	/** Job 6: later fills run from white at the region's top to the colour at its bottom; the palette shows gradient items. */
	@Test
	public void gradientToggleMakesLaterFillsGradients() {
		click(IdResources.btn_gradient);
		tap(160, 220);
		// Walks down from row 163, taken as the region's first row below the middle line, until
		// the next pixel is the black outline, leaving bottom on the region's last row in this
		// column.
		int bottom = 163;
		while (pixel(160, bottom + 1) != Color.BLACK) {
			bottom++;
		}
		assertEquals(Color.WHITE, pixel(160, 163));
		assertEquals(PURPLE, pixel(160, bottom));
		HorizontalListView palette = activity.findViewById(IdResources.colorsListView);
		// Item 1 holding gradientColorLayout shows the palette switched to gradient items.
		assertNotNull(palette.getChildAt(1).findViewById(IdResources.gradientColorLayout));
	}

	/** Job 7: magic paints the default colouring at once on an uncoloured picture, else after a yes. */
	@Test
	public void magicPaintsTheDefaultColouringAskingFirstWhenColoured() {
		// AsyncTasks now run synchronously, so magic's colouring is in the bitmap when click
		// returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		click(IdResources.btn_magic);
		// Nothing was coloured yet, so magic paints at once with no dialog.
		assertEquals(-26624, pixel(160, 100));
		assertEquals(-8825528, pixel(160, 220));
		tap(160, 100);
		click(IdResources.btn_magic);
		answer(StringResources.magic_coloring, BUTTON_NEGATIVE);
		assertEquals(PURPLE, pixel(160, 100));
		click(IdResources.btn_magic);
		answer(StringResources.magic_coloring, BUTTON_POSITIVE);
		assertEquals(-26624, pixel(160, 100));
	}

	/** Job 8: erase all asks; no leaves the picture, yes clears every colour and resets the zoom. */
	@Test
	public void eraseAllClearsTheColoursAfterAYes() throws Exception {
		tap(160, 100);
		ZoomControl zoom = (ZoomControl) field(ColoringActivity.class, activity, "zoomControl");
		// Zoom 2 at the centre, so the reset to 1 after erase is visible.
		zoom.zoom(2f, 0.5f, 0.5f);
		click(IdResources.btn_erase_all);
		answer(StringResources.restart, BUTTON_NEGATIVE);
		assertEquals(PURPLE, pixel(160, 100));
		click(IdResources.btn_erase_all);
		answer(StringResources.restart, BUTTON_POSITIVE);
		assertFalse(activity.mainImage.isColored());
		assertEquals(Color.WHITE, pixel(160, 100));
		// Delta 0: the zoom must be exactly 1, not merely close.
		assertEquals(1f, zoom.getZoomState().getZoom(), 0f);
	}

	/** Job 9: undo gives the region its previous colour, then none. */
	@Test
	public void undoTakesBackTheLastRegionChange() {
		tap(160, 100);
		pick(IdResources.secondaryColorsListView, 2);
		// Each undo reverts one region change, most recent first.
		click(IdResources.btn_undo);
		assertEquals(PURPLE, pixel(160, 100));
		click(IdResources.btn_undo);
		assertEquals(Color.WHITE, pixel(160, 100));
		assertFalse(activity.mainImage.isColored());
	}
}
