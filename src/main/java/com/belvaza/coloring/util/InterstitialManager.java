/*
 * Singleton whose settings are pushed in through the setters and whose counter is advanced by
 * onImageOpened.
 */
package com.belvaza.coloring.util;

import android.content.Context;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Counts opened pictures and shows an interstitial on every frequency-th one, but only while a
 * banner AdView is set (ads are displayed).
 */
public class InterstitialManager {

	private static InterstitialManager instance;

	private final Context application;
	private String adUnitId;
	private AdView adView;
	private int frequency;
	private int openedImages;

	private InterstitialManager(final Context application) {
		this.application = application;
	}

	/**
	 * One instance per application.
	 */
	public static synchronized InterstitialManager getInstance(final Context context) {
		// A call with a different application context replaces the instance, which resets the
		// counter and drops the unit id, frequency and AdView set before.
		if (instance == null || instance.application != context.getApplicationContext()) {
			instance = new InterstitialManager(context.getApplicationContext());
		}
		return instance;
	}

	public void setAdUnitId(final String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/**
	 * The interstitial is shown in the AdView's activity, while the AdView is shown there; a
	 * banner left from a destroyed activity shows none.
	 */
	public void setAdView(final AdView adView) {
		this.adView = adView;
	}

	public void setFrequency(final int frequency) {
		this.frequency = frequency;
	}

	public void onImageOpened() {
		openedImages++;
		// The count rises on every call, whether an ad follows or not; with frequency 3 the third,
		// sixth and ninth calls qualify, and a frequency of 0 or below never does. The
		// interstitial is built with the banner's context.
		if (adView != null && adView.isShown() && frequency > 0 && openedImages % frequency == 0) {
			InterstitialAd interstitial = new InterstitialAd(adView.getContext());
			interstitial.setAdUnitId(adUnitId);
			interstitial.show();
		}
	}
}
