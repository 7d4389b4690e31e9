/*
 * Runs once after the picture view is first laid out. It loads the selected page from external
 * storage, installs it with the activity's background and overlay bitmaps and its default
 * coloring, reapplies any saved coloring, and then builds the thumbnail gallery adapter. It waits
 * for layout because the adapter's thumbnail size comes from the view's width and height, which
 * are 0 before layout.
 */
package com.belvaza.coloring;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.ViewTreeObserver;

import com.belvaza.coloring.adapter.PageThumbnailAdapter;
import com.belvaza.coloring.util.ColoringLoader;

import java.io.File;
import java.util.List;

class PictureLoadListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ColoringActivity activity;

	PictureLoadListener(final ColoringActivity act) {
		activity = act;
	}


	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		// Only needed once, after the first layout pass
		activity.mainImage.getViewTreeObserver().removeGlobalOnLayoutListener(
				this);

		final String mainImagePath = Environment.getExternalStorageDirectory()
				+ "/" + activity.getBasePath() + "/" + activity.selectedImageName;

		// The saved coloring sits beside the page; for example, "base/images/a.png" is saved as
		// "base/images/a.png.col".
		final String savePath = mainImagePath + ".col";

		final File mainImageFile = new File(mainImagePath);

		Bitmap mainImageBitmap;
		if (mainImageFile.exists()) {
			mainImageBitmap = BitmapFactory.decodeFile(mainImageFile
					.getAbsolutePath());
		} else {
			// A missing page file passes a null main bitmap to setImageBitmaps.
			mainImageBitmap = null;
		}
		final List defaultColoring = ColoringLoader.getInstance(
				activity).getDefaultColoring(activity.selectedImageName);

		activity.mainImage.setImageBitmaps(mainImageBitmap, activity.backgroundBitmap, activity.overlayBitmap);
		activity.mainImage
				.setDefaultColoring(defaultColoring);

		// Restore a previously saved coloring, if any
		if (new File(savePath).exists()) {
			final List colorings = ColoringLoader
					.getInstance(activity).loadColoring(savePath);
			// The saved coloring is applied after the default coloring, so its regions are set
			// last.
			activity.mainImage.setColoringByRegion(colorings);
		}

		// Thumbnail gallery sized after the picture view
		activity.thumbnailAdapter = new PageThumbnailAdapter(activity.getBasePath(), activity.mainImage.getWidth(),
				activity.mainImage.getHeight(), activity);
		
		activity.gallery.setAdapter(activity.thumbnailAdapter);
	}
}
