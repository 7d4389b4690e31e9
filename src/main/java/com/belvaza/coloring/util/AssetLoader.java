/*
 * Static helper that opens a file from the app's assets and decodes it into a Bitmap.
 */
package com.belvaza.coloring.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads pictures from the assets folder.
 */
public final class AssetLoader {

	private AssetLoader() {
	}

	/**
	 * Decodes the asset at path. A missing asset throws FileNotFoundException.
	 */
	public static Bitmap loadAsset(final Context context, final String path) throws IOException {
		final InputStream in = context.getAssets().open(path);
		try {
			// decodeStream returns null rather than throwing when the data is not an image; the
			// finally block closes the stream either way.
			return BitmapFactory.decodeStream(in);
		} finally {
			in.close();
		}
	}
}
