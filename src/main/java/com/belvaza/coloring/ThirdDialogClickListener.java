package com.belvaza.coloring;

import android.content.DialogInterface;

class ThirdDialogClickListener implements DialogInterface.OnClickListener {

	final ColoringActivity activity;

	ThirdDialogClickListener(final ColoringActivity activity) {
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
