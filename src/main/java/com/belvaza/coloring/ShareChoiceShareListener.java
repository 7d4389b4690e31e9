/*
 * Dialog click listener that calls the activity's shareSavedImage on every click, without looking
 * at which button was pressed.
 */
package com.belvaza.coloring;

import android.content.DialogInterface;

class ShareChoiceShareListener implements DialogInterface.OnClickListener {

	final ColoringActivity activity;

	ShareChoiceShareListener(final ColoringActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		activity.shareSavedImage();
	}

}
