/*
 * Plain Dialog whose layout holds a WebView and a close button; onCreate fills in both, and the
 * dialog itself listens to the button.
 */
package com.belvaza.coloring.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.belvaza.coloring.IdResources;
import com.belvaza.coloring.LayoutResources;
import com.belvaza.coloring.StringResources;

/**
 * About dialog: a web view showing the page named by url_info, and a close button.
 */
public class AboutDialog extends Dialog implements View.OnClickListener {

	public AboutDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, which would otherwise find
		// no views.
		setContentView(LayoutResources.info);
		((WebView) findViewById(IdResources.webview)).loadUrl(getContext().getString(StringResources.url_info));
		findViewById(IdResources.btn_close).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
