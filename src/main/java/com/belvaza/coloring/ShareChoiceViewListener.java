/*
 * Dialog click listener that opens the saved image through the activity's viewSavedImage, ignoring
 * which button was pressed.
 */
package com.belvaza.coloring;

import android.content.DialogInterface;

class ShareChoiceViewListener implements DialogInterface.OnClickListener {

	final ColoringActivity activity;

	ShareChoiceViewListener(final ColoringActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		activity.viewSavedImage();
	}

}
