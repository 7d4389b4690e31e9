/*
 * No-button handler of the restart confirmation; it takes no action, so the picture is left
 * unchanged.
 */
package com.belvaza.coloring;

import android.content.DialogInterface;

class RestartCancelListener implements DialogInterface.OnClickListener {
	final RestartPromptListener parent;
	RestartCancelListener(RestartPromptListener par) {
		parent = par;
	}
	@Override
	public void onClick(final DialogInterface dialog, final int id) {
		// Do nothing
	}
}
