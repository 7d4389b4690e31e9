package com.belvaza.coloring;

import android.content.DialogInterface;

class FirstDialogClickListener implements DialogInterface.OnClickListener {
	
	final ColoringActivity activity;

	FirstDialogClickListener(final ColoringActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Any button wired to this opens the saved image; which is ignored.
	 */
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		activity.viewSavedImage();
	}

}
