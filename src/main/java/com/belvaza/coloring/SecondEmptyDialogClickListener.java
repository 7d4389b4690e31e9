package com.belvaza.coloring;

import android.content.DialogInterface;

class SecondEmptyDialogClickListener implements
		DialogInterface.OnClickListener {

	final ColoringActivity activity;

	SecondEmptyDialogClickListener(final ColoringActivity activity) {
		this.activity = activity;
	}

	/**
	 * No-op, like FirstEmptyDialogClickListener; the button gets no action.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// empty
	}

}
