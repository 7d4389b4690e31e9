/*
 * Dialog click listener that asks the activity to begin saving through startSaving; all the saving
 * work lives in ColoringActivity.
 */
package com.belvaza.coloring;

import android.content.DialogInterface;

class SaveConfirmListener implements DialogInterface.OnClickListener {

	final ColoringActivity activity;

	SaveConfirmListener(final ColoringActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// This button starts the save; which button fired is not checked.
		activity.startSaving();
	}

}
