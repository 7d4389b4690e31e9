/*
 * Dialog button handler whose click does nothing beyond the dialog closing itself.
 */
package com.belvaza.coloring;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final ColoringActivity activity;

	DismissDialogListener(ColoringActivity act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		// Do nothing
	}

}
