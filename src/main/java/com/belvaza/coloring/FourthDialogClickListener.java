package com.belvaza.coloring;

import android.content.DialogInterface;

class FourthDialogClickListener implements DialogInterface.OnClickListener {

	final ColoringActivity activity;

	FourthDialogClickListener(final ColoringActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		activity.shareSavedImage();
	}

}
