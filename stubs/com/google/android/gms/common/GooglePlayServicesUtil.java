/*
 * Always reports the services available, unlike the real check, which inspects the device.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for Google Play services' GooglePlayServicesUtil: the services are always available.
 */
public final class GooglePlayServicesUtil {

	private GooglePlayServicesUtil() {
	}

	/**
	 * 0 is ConnectionResult.SUCCESS.
	 */
	public static int isGooglePlayServicesAvailable(final Context context) {
		return 0;
	}

	/**
	 * A plain dialog naming the error; requestCode is unused, since it offers no resolution.
	 */
	public static Dialog getErrorDialog(final int errorCode, final Activity activity, final int requestCode) {
		return new AlertDialog.Builder(activity)
				.setMessage("Google Play services are not available (error " + errorCode + ")").create();
	}
}
