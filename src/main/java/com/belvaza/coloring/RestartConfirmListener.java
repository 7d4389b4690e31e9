package com.belvaza.coloring;

import android.content.DialogInterface;
import android.graphics.Bitmap;

class RestartConfirmListener implements DialogInterface.OnClickListener {
	final RestartPromptListener parent;

	RestartConfirmListener(RestartPromptListener par) {
		parent = par;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int id) {
		parent.activity.resetZoom();
		final Bitmap backgroundBitmap = parent.activity.backgroundBitmap;
		// Zoom is reset first; a null main bitmap clears the picture but keeps background and
		// overlay.
		parent.activity.mainImage.setImageBitmaps(null, backgroundBitmap, parent.activity.overlayBitmap);
	}
}
