/*
 * Asks in a dialog that the back key cannot dismiss whether to restart. Yes goes to
 * RestartConfirmListener and no goes to RestartCancelListener, and each holds this listener to
 * reach the activity.
 */
package com.belvaza.coloring;

import android.app.AlertDialog;
import android.view.View;

class RestartPromptListener implements View.OnClickListener {
	final ColoringActivity activity;

	RestartPromptListener(final ColoringActivity act) {
		activity = act;
	}


	@Override
	public void onClick(final View v) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(
				activity);
		builder.setMessage(StringResources.restart).setCancelable(false)
				.setPositiveButton(StringResources.yes, new RestartConfirmListener(this))
				.setNegativeButton(StringResources.no, new RestartCancelListener(this));
		final AlertDialog alert = builder.create();
		alert.show();
	}
}
