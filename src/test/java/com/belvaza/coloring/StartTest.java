/*
 * Launches ColoringActivity under Robolectric on a 360 x 640 dp xhdpi screen and checks the first
 * screen: a 320-pixel square picture, sixteen palette entries, a shown menu and one banner child.
 * The stub media provider is registered before the activity is built, and the main looper is
 * drained before any check so queued start-up work has run.
 */
package com.belvaza.coloring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.providers.media.MediaProvider;
import com.belvaza.coloring.view.HorizontalListView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start: ColoringActivity as the launcher starts it. Writes target/screen.png and prints the
 * ids of the visible views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

	@Test
	public void startShowsPicturePaletteMenuAndBanner() throws Exception {
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		final ColoringActivity activity = Robolectric.buildActivity(ColoringActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		final View root = activity.getWindow().getDecorView();

		assertEquals(320, activity.mainImage.getWorkingBitmap().getWidth());
		assertEquals(320, activity.mainImage.getWorkingBitmap().getHeight());
		assertEquals(16, ((HorizontalListView) activity.findViewById(IdResources.colorsListView)).getChildCount());
		assertTrue(activity.menuLayout.isShown());
		assertEquals(1, ((LinearLayout) activity.findViewById(IdResources.layout_adView)).getChildCount());

		// The bitmap takes the decor view's laid-out size, which exists only after the looper has
		// run the layout pass; at xhdpi one dp is two pixels.
		final Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(screen));
		// The path is relative to the working directory, and FileOutputStream throws if the target
		// folder is missing there; try-with-resources closes the stream even if compress fails.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		print(root, activity);
	}

	private static void print(final View view, final ColoringActivity activity) {
		// Resource ids carry package and type in their high bytes, so they exceed 0xffff; NO_ID
		// and small ids set in code are skipped, since getResourceEntryName throws for ids it
		// cannot resolve.
		if (view.isShown() && view.getId() > 0xffff) {
			System.out.println("visible: " + activity.getResources().getResourceEntryName(view.getId())
					+ " " + view.getClass().getSimpleName());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), activity);
			}
		}
	}
}
