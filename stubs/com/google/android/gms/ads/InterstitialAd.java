/*
 * show opens a plain dialog instead of a loaded ad.
 */
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for Google Play services' InterstitialAd: shows a plain dialog saying "Ad".
 */
public final class InterstitialAd {

	private final Context context;
	private String adUnitId;

	public InterstitialAd(final Context context) {
		this.context = context;
	}

	public void setAdUnitId(final String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void show() {
		new AlertDialog.Builder(context).setMessage("Ad")
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
