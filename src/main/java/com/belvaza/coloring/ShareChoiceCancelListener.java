/*
 * Dialog click listener that stores the activity and takes no action on any click, whichever
 * button is passed in.
 */
package com.belvaza.coloring;

import android.content.DialogInterface;

class ShareChoiceCancelListener implements
		DialogInterface.OnClickListener {

	final ColoringActivity activity;

	ShareChoiceCancelListener(final ColoringActivity activity) {
		this.activity = activity;
	}

	/**
	 * No-op, like SaveCompleteCancelListener; the button gets no action.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// empty
	}

}
