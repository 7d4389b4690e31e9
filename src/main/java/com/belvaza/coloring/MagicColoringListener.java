/*
 * Starts automatic coloring of the picture with an ImageLoadTask that receives the gradient flag.
 * If the picture already has coloring, a yes/no dialog comes first: yes starts the same task
 * through MagicConfirmListener, and no leaves the picture unchanged.
 */
package com.belvaza.coloring;

import android.app.AlertDialog;
import android.view.View;

import com.belvaza.coloring.image.ImageLoadTask;

class MagicColoringListener implements View.OnClickListener {
	final ColoringActivity activity;

	MagicColoringListener(final ColoringActivity act) {
		activity = act;
	}

	@Override
	public void onClick(final View v) {
		// If the picture is already colored, ask for confirmation first
		if (activity.mainImage.isColored()) {
			// Prompt the user with a dialog
			final AlertDialog.Builder builder = new AlertDialog.Builder(
					activity);
			// The dialog is not cancelable, so the back key cannot dismiss it without a choice.
			builder.setMessage(StringResources.magic_coloring).setCancelable(false)
					.setPositiveButton(StringResources.yes, new MagicConfirmListener(this))
					.setNegativeButton(StringResources.no, new MagicCancelListener(this));
			final AlertDialog alert = builder.create();
			alert.show();
		} else {
			(new ImageLoadTask(
					activity, activity.mainImage, 1000)).execute(activity.gradientEnabled);
		}
	}
}
