/*
 * Supplies square page thumbnails to a gallery, one per item in the list given to setPages; that
 * list starts empty. The thumbnail edge is fixed from the width and height passed at construction.
 * For each position, getView looks up the item's name in a project directory on external storage
 * and then in the app assets, decodes the first source found, scales it and applies the themed
 * item background.
 */
package com.belvaza.coloring.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.belvaza.coloring.StyleableRes;
import com.belvaza.coloring.color.ColoringItem;
import com.belvaza.coloring.util.AssetLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Gallery adapter that loads page thumbnails from external storage or the
 * assets folder
 */
public class PageThumbnailAdapter extends BaseAdapter {
	/**
	 * This is the gallery item background read from the theme's galleryItemBackground attribute;
	 * it is 0 when the theme does not set it.
	 */
	private int backgroundResId;
	private Context context;
	private List pages = new ArrayList();

	private int width;
	private int height;

	private String projectDir;

	public PageThumbnailAdapter(final String _projectDir, final int _width,
			final int _height, final Context c) {
		context = c;
		TypedArray attr = context
				.obtainStyledAttributes(StyleableRes.GalleryTheme);
		backgroundResId = attr.getResourceId(
				StyleableRes.GalleryTheme_android_galleryItemBackground, 0);
		width = _width;
		height = _height;
		projectDir = _projectDir;
		// The styled attribute array is released only after its value has been read.
		attr.recycle();
	}

	public void setPages(final List _pages) {
		pages = _pages;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object getItem(int position) {
		return pages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;

		if (convertView == null) {
			imageView = new ImageView(context);

		} else {
			// Reuse a provided recyclable view
			imageView = (ImageView) convertView;
		}

		// The edge is three quarters of the shorter side, multiplied before dividing: width 480
		// and height 800 give 480 * 3 / 4 = 360.
		int thumbSize = (Math.min(width, height) * 3 / 4);

		try {
			String selectedName = ((ColoringItem) this
					.getItem(position)).getName();
			// Every occurrence of "images" in the name becomes "thumbnails", so "images/a.png"
			// maps to "thumbnails/a.png".
			String thumbPath = selectedName.replace("images", "thumbnails");
			String thumbImagePath = Environment
					.getExternalStorageDirectory() + "/" + projectDir + "/"
					+ thumbPath;
			String mainImagePath = Environment
					.getExternalStorageDirectory()
					+ "/"
					+ projectDir
					+ "/"
					+ selectedName;
			File thumbImageFile = new File(thumbImagePath);
			File mainImageFile = new File(mainImagePath);
			Bitmap loadedThumb;

			// The lookup order is external thumbnail, external full image, asset thumbnail, then
			// asset full image; each hit is scaled to a thumbSize square, ignoring aspect ratio.
			if (thumbImageFile.exists()) {
				// Try to load the image from external storage
				loadedThumb = BitmapFactory.decodeFile(thumbImageFile
						.getAbsolutePath());
				imageView.setImageBitmap(Bitmap
						.createScaledBitmap(loadedThumb, thumbSize, thumbSize,
								true));
			} else if (mainImageFile.exists()) {
				// Try to load the image from external storage
				loadedThumb = BitmapFactory.decodeFile(mainImageFile
						.getAbsolutePath());
				imageView.setImageBitmap(Bitmap
						.createScaledBitmap(loadedThumb, thumbSize, thumbSize,
								true));
			} else {
				// Fall back to the assets: thumbnail first, then the full image
				try {
					// Only a FileNotFoundException here falls back to the full asset; any other
					// IOException, or one from the fallback, reaches the outer catch.
					loadedThumb = AssetLoader.loadAsset(context,
							thumbPath);
					imageView.setImageBitmap(Bitmap
							.createScaledBitmap(loadedThumb, thumbSize,
									thumbSize, true));
				} catch (FileNotFoundException e) {
					loadedThumb = AssetLoader.loadAsset(context,
							selectedName);
					imageView.setImageBitmap(Bitmap
							.createScaledBitmap(loadedThumb, thumbSize,
									thumbSize, true));
				}
			}
		} catch (IOException e) {
			// On failure the view is cleared, so a recycled view shows no other page's thumbnail.
			imageView.setImageDrawable(null);
			e.printStackTrace();
		}

		// Layout params are reset on every call, recycled views included, so each item stays
		// thumbSize square.
		imageView.setLayoutParams(new Gallery.LayoutParams(
				thumbSize, thumbSize));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setBackgroundResource(backgroundResId);

		return imageView;
	}

}
