package com.belvaza.coloring;

import android.content.DialogInterface;

class SecondDialogClickListener implements DialogInterface.OnClickListener {

	final ColoringActivity activity;

	SecondDialogClickListener(final ColoringActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		activity.viewSavedImage();
	}

}
