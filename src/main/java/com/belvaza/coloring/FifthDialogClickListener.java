package com.belvaza.coloring;

import android.content.DialogInterface;

class FifthDialogClickListener implements DialogInterface.OnClickListener {

	final ColoringActivity activity;

	FifthDialogClickListener(final ColoringActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// This button starts the save; which button fired is not checked.
		activity.startSaving();
	}

}
