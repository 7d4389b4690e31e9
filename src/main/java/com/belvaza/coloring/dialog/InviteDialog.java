/*
 * Dialog with three address fields and two buttons, both reporting to this dialog's onClick, which
 * gathers the filled fields and hands them to the system's chooser as one e-mail intent.
 */
package com.belvaza.coloring.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.belvaza.coloring.IdResources;
import com.belvaza.coloring.LayoutResources;
import com.belvaza.coloring.StringResources;

import java.util.ArrayList;
import java.util.List;

/**
 * Invites up to three friends by e-mail. It only sends the e-mail; it unlocks nothing.
 */
public class InviteDialog extends Dialog implements View.OnClickListener {

	public InviteDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResources.invite);
		findViewById(IdResources.btnInviteOk).setOnClickListener(this);
		findViewById(IdResources.btnInviteCancel).setOnClickListener(this);
	}

	/**
	 * Send passes the non-empty addresses to an e-mail chooser and closes the dialog; with every
	 * field empty it shows a message and stays open. Cancel closes it.
	 */
	@Override
	public void onClick(View v) {
		// Any view other than the send button, which here is only cancel, falls straight through
		// to dismiss.
		if (v.getId() == IdResources.btnInviteOk) {
			List<String> addresses = new ArrayList<String>();
			for (int id : new int[] { IdResources.email1, IdResources.email2, IdResources.email3 }) {
				// Surrounding spaces are trimmed and blank fields dropped, so with the first and
				// third fields filled and the second blank the list holds two addresses;
				// duplicates are kept.
				String address = ((EditText) findViewById(id)).getText().toString().trim();
				if (address.length() > 0) {
					addresses.add(address);
				}
			}
			if (addresses.isEmpty()) {
				Toast.makeText(getContext(), StringResources.email, Toast.LENGTH_SHORT).show();
				return;
			}
			Intent intent = new Intent(Intent.ACTION_SEND);
			// The message/rfc822 type limits the chooser to apps that handle e-mail.
			intent.setType("message/rfc822");
			intent.putExtra(Intent.EXTRA_EMAIL, addresses.toArray(new String[0]));
			intent.putExtra(Intent.EXTRA_SUBJECT, getContext().getString(StringResources.invite));
			intent.putExtra(Intent.EXTRA_TEXT, getContext().getString(StringResources.done_with_app));
			getContext().startActivity(Intent.createChooser(intent, getContext().getString(StringResources.msg_dialog_send)));
		}
		dismiss();
	}
}
