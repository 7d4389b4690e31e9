/*
 * Dialog click listener that hands every click to the activity's shareSavedImage, so the sharing
 * itself happens in ColoringActivity.
 */
package com.belvaza.coloring;

import android.content.DialogInterface;

class SaveCompleteShareListener implements DialogInterface.OnClickListener {

	final ColoringActivity activity;

	SaveCompleteShareListener(final ColoringActivity activity) {
		this.activity = activity;
	}

	/**
	 * Shares the saved image no matter which button fired this.
	 */
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		activity.shareSavedImage();
	}

}
