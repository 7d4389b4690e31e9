/*
 * Builds a GET query from three parameters on the worker thread and sends it to the address read
 * from resources at construction; the reply itself is thrown away.
 */
package com.belvaza.coloring.ad;

import android.app.Activity;
import android.os.AsyncTask;

import com.belvaza.coloring.StringResources;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Reports an opened picture (user id, category, image name) to the ad manager. A failed report
 * is ignored.
 */
public class AdLoadTask extends AsyncTask<String, Void, Void> {

	/**
	 * True from execute until the report is done; it is set and cleared on the main thread.
	 */
	public static boolean running;

	private final String url;

	public AdLoadTask(final Activity activity) {
		this.url = activity.getString(StringResources.url_ad_manager);
	}

	@Override
	protected void onPreExecute() {
		running = true;
	}

	/**
	 * params are the user id, the category and the image name.
	 */
	@Override
	protected Void doInBackground(final String... params) {
		try {
			// URLEncoder escapes reserved characters and turns spaces into plus signs, so "my
			// cat.png" goes out as my+cat.png; the configured address must carry no query of its
			// own, since "?" is appended.
			String query = "userId=" + URLEncoder.encode(params[0], "UTF-8")
					+ "&category=" + URLEncoder.encode(params[1], "UTF-8")
					+ "&imageName=" + URLEncoder.encode(params[2], "UTF-8");
			HttpURLConnection connection = (HttpURLConnection) new URL(url + "?" + query).openConnection();
			// getResponseCode is what actually sends the request and waits for the reply; the body
			// is never read.
			connection.getResponseCode();
			connection.disconnect();
		} catch (IOException e) {
		}
		return null;
	}

	@Override
	protected void onPostExecute(final Void result) {
		running = false;
	}
}
