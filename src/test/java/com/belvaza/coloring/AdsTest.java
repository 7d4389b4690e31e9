/*
 * Robolectric tests of the activity's ad behaviour: the banner, interstitial frequency,
 * server-supplied settings kept in default preferences, and the report sent when a picture opens.
 * Tests that need the server start a local HttpServer whose /report handler collects decoded query
 * pairs into reports, and stopServer frees the port after each test. settle and openPicture bridge
 * background tasks and the paused main looper, so asserts see results only after those have run.
 */
package com.belvaza.coloring;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.belvaza.coloring.ad.AdLoadTask;
import com.belvaza.coloring.color.ColoringItem;
import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Ads as ColoringActivity runs them, against a local server on the port of url_ad_status and
 * url_ad_manager.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	private HttpServer server;
	/**
	 * Filled on the server's handler thread and read on the test thread, hence a copy-on-write
	 * list.
	 */
	private final List<String> reports = new CopyOnWriteArrayList<>();

	@After
	public void stopServer() {
		if (server != null) {
			// Stops at once so the fixed port is free for the next test; tests without a server
			// leave this null.
			server.stop(0);
		}
	}

	/** /status answers status; /report records its decoded values and AdLoadTask.running. */
	private void startServer(final String status) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18642), 0);
		server.createContext("/status", e -> answer(e, status));
		server.createContext("/report", e -> {
			// The raw query is split before decoding, so an encoded & inside a value stays in that
			// value instead of starting a new pair.
			for (String pair : e.getRequestURI().getRawQuery().split("&")) {
				reports.add(URLDecoder.decode(pair, "UTF-8"));
			}
			// Captured while the request is being served, so a test can tell whether AdLoadTask
			// was still running when the report went out.
			reports.add("running=" + AdLoadTask.running);
			answer(e, "");
		});
		server.start();
	}

	private static void answer(final HttpExchange e, final String body) throws IOException {
		e.sendResponseHeaders(200, body.length());
		e.getResponseBody().write(body.getBytes());
		e.close();
	}

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	private static ColoringActivity start() {
		return Robolectric.buildActivity(ColoringActivity.class).setup().get();
	}

	/** Waits for AdStatusTask, which runs on the serial executor, then idles the main looper. */
	private static void settle() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		// The serial executor runs tasks one at a time in order, so this latch opens only after
		// the already queued AdStatusTask background work has finished.
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		assertTrue(done.await(10, TimeUnit.SECONDS));
		// The task's result is posted to the main looper, which runs nothing until idled.
		shadowOf(getMainLooper()).idle();
	}

	/** Opens the first picture of the first category from the gallery and waits for its report. */
	private static void openPicture(final ColoringActivity a) throws InterruptedException {
		shadowOf(getMainLooper()).idle();
		a.onItemClick((ListView) a.findViewById(IdResources.list_categories), null, 0, 0);
		a.mainImage.setVisibility(View.GONE); // as the gallery's slide-in animation leaves it
		a.onItemClick(a.gallery, null, 0, 0);
		// Polls up to 500 rounds of 10 ms, about five seconds, idling each round so the task's
		// posted completion can clear the flag.
		for (int i = 0; AdLoadTask.running && i < 500; i++) {
			Thread.sleep(10);
			shadowOf(getMainLooper()).idle();
		}
		assertFalse(AdLoadTask.running);
	}

	private static LinearLayout adLayout(final ColoringActivity a) {
		return a.findViewById(IdResources.layout_adView);
	}

	@Test
	public void bannerShowsAd() {
		View banner = adLayout(start()).getChildAt(0);
		assertEquals("Ad", ((AdView) banner).getText().toString());
	}

	@Test
	public void noBannerNorInterstitialWithoutDisplayAd() throws Exception {
		// With ads on, frequency 1 would show an interstitial on every picture, so the absence of
		// a dialog shows that displayAd alone turns them off.
		prefs().edit().putBoolean("displayAd", false).putInt("interstitialFrequency", 1).commit();
		ColoringActivity a = start();
		assertEquals(0, adLayout(a).getChildCount());
		openPicture(a);
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void resumeShowsNoDialog() {
		start();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void settingsFromServerAreStoredForNextStart() throws Exception {
		startServer("{\"displayAd\":false,\"interstitialFrequency\":3,"
				+ "\"adUnitId\":\"banner\",\"admobInterstitialAdId\":\"inter\"}");
		start();
		settle();
		assertEquals(3, prefs().getInt("interstitialFrequency", 0));
		assertEquals("banner", prefs().getString("adUnitId", null));
		assertEquals("inter", prefs().getString("admobInterstitialAdId", null));
		// A second activity reads the stored displayAd false and adds no banner.
		assertEquals(0, adLayout(start()).getChildCount());
	}

	@Test
	public void unreachableServerLeavesSettings() throws Exception {
		prefs().edit().putInt("interstitialFrequency", 7).commit();
		// No server is started here, so the status request fails; stored values must stay and no
		// displayAd may be written.
		start();
		settle();
		assertEquals(7, prefs().getInt("interstitialFrequency", 0));
		assertFalse(prefs().contains("displayAd"));
	}

	@Test
	public void interstitialOnEverySecondPicture() throws Exception {
		prefs().edit().putInt("interstitialFrequency", 2).commit();
		ColoringActivity a = start();
		openPicture(a);
		assertNull(ShadowDialog.getLatestDialog());
		// The second opening matches the frequency of 2 and shows the interstitial as an alert
		// whose message is Ad.
		openPicture(a);
		assertEquals("Ad", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void openedPictureIsReported() throws Exception {
		startServer("{}");
		// A UUID holding a space, & and = checks that userId is encoded in the request and decodes
		// back whole.
		prefs().edit().putString("UUID", "a b&c=d").commit();
		ColoringActivity a = start();
		openPicture(a);
		ColoringItem picture = (ColoringItem) a.gallery.getItemAtPosition(0);
		// The order is userId, category, imageName, then running=true, showing that the report is
		// made while the load task is still running.
		assertEquals(List.of("userId=a b&c=d", "category=" + picture.getCategory(),
				"imageName=" + picture.getImageName(), "running=true"), reports);
	}
}
