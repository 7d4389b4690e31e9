/*
 * Dialog click listener that keeps the activity it was given but does nothing with it, whichever
 * button triggers it.
 */
package com.belvaza.coloring;

import android.content.DialogInterface;

class SaveCompleteCancelListener implements
		DialogInterface.OnClickListener {

	final ColoringActivity activity;

	SaveCompleteCancelListener(final ColoringActivity activity) {
		this.activity = activity;
	}

	/**
	 * A no-op listener; the button gets no action of its own.
	 */
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// empty
	}

}
