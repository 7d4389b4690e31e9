/*
 * Dialog button handler that finishes the owning coloring activity, whichever button id it
 * receives.
 */
package com.belvaza.coloring;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
	final ColoringActivity activity;

	ExitDialogListener(final ColoringActivity act) {
		activity = act;
	}


	@Override
	public void onClick(final DialogInterface dialog, final int id) {
		activity.finish();
	}
}
