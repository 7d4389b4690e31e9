/*
 * Dialog click listener that forwards every click to the activity's viewSavedImage; it keeps no
 * state besides the activity reference.
 */
package com.belvaza.coloring;

import android.content.DialogInterface;

class SaveCompleteViewListener implements DialogInterface.OnClickListener {
	
	final ColoringActivity activity;

	SaveCompleteViewListener(final ColoringActivity activity) {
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
