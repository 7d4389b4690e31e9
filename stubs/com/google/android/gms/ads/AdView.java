/*
 * Loads no ad, unlike Play services' AdView; the unit id is only stored.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for Google Play services' banner AdView: a plain view showing "Ad" at the banner size.
 * It loads nothing, so pause, resume and destroy have nothing to stop or start.
 */
public class AdView extends TextView {

	private String adUnitId;

	public AdView(final Context context) {
		super(context);
		setText("Ad");
		setGravity(Gravity.CENTER);
	}

	public void setAdSize(final AdSize size) {
		float density = getResources().getDisplayMetrics().density;
		setMinWidth(Math.round(size.width * density));
		setMinHeight(Math.round(size.height * density));
	}

	public void setAdUnitId(final String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void destroy() {
	}

	public void pause() {
	}

	public void resume() {
	}
}
