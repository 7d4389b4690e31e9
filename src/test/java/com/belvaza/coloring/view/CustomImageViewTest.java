/*
 * Builds a CustomImageView by hand around the outlined picture and checks, through its working
 * bitmap's pixels and its recorded colorings, how a tap picks a region, how a gradient fills it
 * and how undo unwinds changes. The zoom state is attached before layout and bitmaps, and red
 * stays selected until a test changes it.
 */
package com.belvaza.coloring.view;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.belvaza.coloring.zoom.ZoomState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules under the coloring jobs, on a 20x20 picture: a black square outline from 5 to 14. */
@RunWith(RobolectricTestRunner.class)
public class CustomImageViewTest {
	/**
	 * Row-major index y * 20 + x of (6, 6), the first pixel inside the outline: 126; the coloring
	 * data and the region map key the inside region by it.
	 */
	static final int INSIDE = 6 * 20 + 6;
	CustomImageView view;
	ZoomState zoom = new ZoomState();

	@Before
	public void setUp() {
		Bitmap art = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		art.eraseColor(Color.WHITE);
		for (int i = 5; i <= 14; i++) {
			art.setPixel(i, 5, Color.BLACK);
			art.setPixel(i, 14, Color.BLACK);
			art.setPixel(5, i, Color.BLACK);
			art.setPixel(14, i, Color.BLACK);
		}
		view = new CustomImageView(RuntimeEnvironment.getApplication(), null);
		view.setZoomState(zoom);
		view.layout(0, 0, 20, 20);
		view.setImageBitmaps(null, art, null);
		view.setSelectedColor(Color.RED);
	}

	int pixel(int x, int y) {
		return view.getWorkingBitmap().getPixel(x, y);
	}

	@Test
	public void regionsAreFoundUnderTheTapThroughTheZoom() {
		// (5, 9) lies on the black outline, which is no region, so the red that follows colours
		// nothing.
		assertEquals(Color.TRANSPARENT, view.getColorAt(5, 9));
		view.setColor(Color.RED);
		assertFalse(view.isColored());
		assertEquals(Color.RED, view.getColorAt(13, 12));
		view.setColor(Color.RED);
		assertEquals(Color.RED, view.getColorAt(7, 6));
		view.setColor(Color.BLUE);
		assertEquals(1, view.getColoringByRegion().size());
		assertEquals(Color.BLUE, pixel(13, 12));
		assertEquals(Color.WHITE, pixel(2, 2));
		// With the pan at its centre, zoom 2 shows picture pixels 5 to 15 across the 20-pixel
		// view, so view (2, 2) falls on (6, 6), inside.
		zoom.setZoom(2);
		assertEquals(Color.BLUE, view.getColorAt(2, 2));
		view.setColor(Color.GREEN);
		assertEquals(Color.GREEN, pixel(13, 12));
		// -16711936 is Color.GREEN (0xFF00FF00) as a signed int; the earlier red and blue on this
		// region left no lines of their own.
		assertEquals(INSIDE + ",-16711936,0\n", view.getColoringData());
		assertFalse(view.isModified());
	}

	@Test
	public void gradientRunsFromWhiteAtTheTopToTheColourAtTheBottom() {
		view.getColorAt(9, 9);
		view.setColor(Color.RED);
		assertEquals(Color.RED, pixel(6, 6));
		view.setGradient(true);
		view.setColor(Color.RED);
		assertEquals(Color.WHITE, pixel(6, 6));
		assertEquals(Color.RED, pixel(6, 13));
		assertEquals(1, ((com.belvaza.coloring.color.RegionColor) view.getColoringByRegion().get(INSIDE)).getStyle());
	}

	@Test
	public void undoTakesBackTheLastChangeFirst() {
		view.getColorAt(9, 9);
		view.setColor(Color.RED);
		view.setColor(Color.BLUE);
		view.getColorAt(1, 1);
		view.setColor(Color.GREEN);
		view.undo();
		assertEquals(Color.WHITE, pixel(1, 1));
		assertEquals(Color.BLUE, pixel(9, 9));
		view.undo();
		assertEquals(Color.RED, pixel(9, 9));
		view.undo();
		assertEquals(Color.WHITE, pixel(9, 9));
		assertFalse(view.isColored());
		assertTrue(view.isModified());
	}
}
