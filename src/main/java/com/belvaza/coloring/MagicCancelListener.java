/*
 * No-button handler of the magic-coloring confirmation; it takes no action, so the picture's
 * coloring stays as it is.
 */
package com.belvaza.coloring;

import android.content.DialogInterface;

class MagicCancelListener implements DialogInterface.OnClickListener {
	final MagicColoringListener parent;

	MagicCancelListener(final MagicColoringListener par) {
		parent = par;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int id) {
		// Do nothing
	}
}
