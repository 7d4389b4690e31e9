/*
 * Yes-button handler of the restart prompt: it resets zoom first, then reinstalls the background
 * and overlay bitmaps with a null main bitmap.
 */
package com.belvaza.coloring;

import android.content.DialogInterface;

class RestartConfirmListener implements DialogInterface.OnClickListener {
	final RestartPromptListener parent;

	RestartConfirmListener(RestartPromptListener par) {
		parent = par;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int id) {
		parent.activity.resetZoom();
		parent.activity.mainImage.setImageBitmaps(null, parent.activity.backgroundBitmap, parent.activity.overlayBitmap);
	}
}
