/*
 * Yes-button handler of the magic-coloring confirmation: it starts the same ImageLoadTask as the
 * unconfirmed path, reaching the activity through the parent listener.
 */
package com.belvaza.coloring;

import android.content.DialogInterface;

import com.belvaza.coloring.image.ImageLoadTask;

class MagicConfirmListener implements DialogInterface.OnClickListener {
	final MagicColoringListener parent;
	
	MagicConfirmListener(final MagicColoringListener par) {
		parent = par;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int id) {
		(new ImageLoadTask(parent.activity,
				parent.activity.mainImage, 1000)).execute(parent.activity.gradientEnabled);
	}
}
