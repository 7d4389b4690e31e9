/*
 * Downloads a JSON object from the ad-status address on a worker thread and copies four of its
 * fields into the default SharedPreferences in one commit.
 */
package com.belvaza.coloring.util;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.belvaza.coloring.StringResources;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the ad settings from the ad-status server and stores each under its own key in the
 * default SharedPreferences, where onCreate reads them at the next start.
 */
public class AdStatusTask extends AsyncTask<Void, Void, Void> {

	private final Context context;

	public AdStatusTask(final Activity activity) {
		// The application context is kept instead of the activity, so the running task holds no
		// reference to the activity.
		this.context = activity.getApplicationContext();
	}

	/**
	 * The whole answer is read before anything is stored, so an unreachable server or an unreadable
	 * body leaves the preferences as they were.
	 */
	@Override
	protected Void doInBackground(final Void... params) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(
					context.getString(StringResources.url_ad_status)).openConnection();
			JSONObject status;
			try (InputStream in = connection.getInputStream()) {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				// The body is gathered in memory in 1 KB reads until end of stream, then decoded
				// as UTF-8 before parsing.
				for (int n; (n = in.read(buffer)) != -1;) {
					body.write(buffer, 0, n);
				}
				status = new JSONObject(body.toString("UTF-8"));
			} finally {
				connection.disconnect();
			}
			// Each get runs before commit is reached, so a missing or wrongly typed field throws
			// JSONException part way through the chain and none of the four values is stored.
			PreferenceManager.getDefaultSharedPreferences(context).edit()
					.putBoolean("displayAd", status.getBoolean("displayAd"))
					.putInt("interstitialFrequency", status.getInt("interstitialFrequency"))
					.putString("adUnitId", status.getString("adUnitId"))
					.putString("admobInterstitialAdId", status.getString("admobInterstitialAdId"))
					.commit();
		} catch (IOException e) {
		} catch (JSONException e) {
		}
		return null;
	}
}
