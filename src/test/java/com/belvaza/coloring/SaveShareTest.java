/*
 * Robolectric tests of saving and sharing the coloured picture: the save question, the background
 * save under a progress dialog, the media scan through a registered MediaProvider, the saved
 * dialog with View and Share, and reloading at the next start. Saving runs off the main thread, so
 * await polls while idling the main looper to run what the worker posts. Files land under dir, and
 * the media URIs each test expects count up from 1.
 */
package com.belvaza.coloring;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_NEUTRAL;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;

import com.android.providers.media.MediaProvider;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 5: save, the media scan, the saved dialog, share, and saved work coming back. */
@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {
	// basePath is never set, so the folder is literally "null".
	final File dir = new File(Environment.getExternalStorageDirectory(), "null");
	/**
	 * Path of the full saved picture for cat.png, the picture open at start.
	 */
	final String cat = dir + "/images/animals/cat.png";
	ColoringActivity activity;

	@Before
	public void start() {
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		activity = Robolectric.buildActivity(ColoringActivity.class).setup().get();
		idle();
	}

	static void idle() {
		shadowOf(getMainLooper()).idle();
	}

	/** Waits for the worker thread and the scan executor, running what they post. */
	static void await(BooleanSupplier done) throws InterruptedException {
		// Up to 500 rounds of 10 ms, about five seconds, before the final assert fails.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
		assertTrue(done.getAsBoolean());
	}

	static Uri media(int id) {
		return Uri.parse("content://media/external/images/media/" + id);
	}

	void click(int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/** Taps the white around the shape, which fills that region. */
	void tap() {
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			// A down and an up at one point, read as a tap; it changes the colouring, so a later
			// share must save anew.
			activity.mainImage.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 20, 20, 0));
		}
	}

	void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle();
	}

	void save(int button) {
		click(IdResources.btn_save);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(string(StringResources.save), shadowOf(ask).getMessage().toString());
		press(ask, button);
	}

	/** Waits until the save ends in a dialog other than the saving one. */
	AlertDialog saved() throws InterruptedException {
		// A ProgressDialog is on top while saving; any other latest dialog means the save ended.
		await(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Presses View (ACTION_VIEW) or Share (ACTION_SEND chooser): the uri it carries. */
	Uri open(AlertDialog dialog, int button) {
		press(dialog, button);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Positive is View, carrying the uri as data; any other button is treated as Share, whose
		// chooser wraps the send intent.
		if (button == BUTTON_POSITIVE) {
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			return intent.getData();
		}
		intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		return intent.getParcelableExtra(Intent.EXTRA_STREAM);
	}

	/** The latest img_<time>.png. */
	File img() {
		File[] files = dir.listFiles((d, name) -> name.startsWith("img_"));
		// Names carry the save time, so lexicographic order puts the newest last.
		Arrays.sort(files);
		return files[files.length - 1];
	}

	static void assertSize(int width, int height, Object... files) {
		for (Object file : files) {
			Bitmap bitmap = BitmapFactory.decodeFile(file.toString());
			// Compared as one WxH string so a failure shows both sizes.
			assertEquals(width + "x" + height, bitmap.getWidth() + "x" + bitmap.getHeight());
		}
	}

	/** The saved dialog's title and body, for the latest img_<time>.png. */
	void assertSaved(AlertDialog dialog, int id) {
		assertEquals(string(StringResources.msg_save_succeeded_dialog_title) + "|"
				+ string(StringResources.msg_save_succeeded_dialog_body_format, img(), media(id)),
				shadowOf(dialog).getTitle() + "|" + shadowOf(dialog).getMessage());
	}

	String string(int id, Object... args) {
		return activity.getString(id, args);
	}

	@Test
	public void saveWritesFourFilesScansAndOffersViewAndShare() throws Exception {
		save(BUTTON_NEGATIVE);
		// Answering no writes nothing, not even the folder.
		assertFalse(dir.exists());
		tap();
		save(BUTTON_POSITIVE);
		AlertDialog saved = saved();
		Bitmap background = activity.backgroundBitmap;
		// The full picture and cat.png match the background bitmap's size, while the thumbnail is
		// fixed at 500 by 500.
		assertSize(background.getWidth(), background.getHeight(), img(), cat);
		assertSize(500, 500, dir + "/thumbnails/animals/cat.png");
		assertTrue(activity.mainImage.isColored());
		// The .col file holds exactly the view's colouring text.
		assertEquals(activity.mainImage.getColoringData(), Files.readString(Paths.get(cat + ".col")));
		assertSaved(saved, 1);
		// View and Share both carry the first scanned uri.
		assertEquals(media(1), open(saved, BUTTON_POSITIVE));
		assertEquals(media(1), open(saved, BUTTON_NEUTRAL));
	}

	@Test
	public void failedSaveAndFailedScanToastAndCloseTheSavingDialog() throws Exception {
		// A file where the folder should be.
		dir.getParentFile().mkdirs();
		// A plain file at dir's path leaves the save folder impossible to create.
		assertTrue(dir.createNewFile());
		click(IdResources.btn_share);
		Dialog saving = ShadowDialog.getLatestDialog();
		// Both must hold: the failure toast shown and the saving dialog closed.
		await(() -> string(StringResources.msg_save_failed).equals(ShadowToast.getTextOfLatestToast()) && !saving.isShowing());
		assertTrue(dir.delete());
		// With the blocking file gone, the same share succeeds.
		click(IdResources.btn_share);
		saved();
		// The worker writes the .col last; its scan waits in the paused looper, then finds no file.
		tap();
		activity.findViewById(IdResources.btn_share).performClick();
		File col = new File(cat + ".col");
		// Waits for the worker to write the .col, its last file, without idling the looper, so the
		// scan callback stays queued.
		for (int i = 0; i < 500 && col.length() == 0; i++) {
			Thread.sleep(10);
		}
		// Deleting the image before the looper runs makes the queued scan find no file.
		assertTrue(img().delete());
		await(() -> !saving.isShowing());
		assertEquals(string(StringResources.msg_scan_failed), ShadowToast.getTextOfLatestToast());
		// The earlier uri is dropped too, so share saves again.
		click(IdResources.btn_share);
		// This new save is scanned as id 2.
		assertEquals(media(2), open(saved(), BUTTON_POSITIVE));
	}

	@Test
	public void shareSavesFirstThenOffersTheSavedPictureUntilItChanges() throws Exception {
		click(IdResources.btn_share);
		saved();
		click(IdResources.btn_share);
		// With the picture unchanged, share offers the choice dialog instead of saving again.
		AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(string(StringResources.what_to_do), shadowOf(choice).getTitle().toString());
		assertEquals(media(1), open(choice, BUTTON_POSITIVE));
		assertEquals(media(1), open(choice, BUTTON_NEUTRAL));
		tap();
		click(IdResources.btn_share);
		// After a change, share saves again and the scan yields id 2.
		assertSaved(saved(), 2);
	}

	@Test
	public void savedWorkComesBackAtTheNextStart() throws Exception {
		tap();
		save(BUTTON_POSITIVE);
		saved();
		Bitmap picture = activity.mainImage.getWorkingBitmap();
		String coloring = activity.mainImage.getColoringData();
		// A new activity must load the saved bitmap and colouring rather than the plain asset.
		start();
		assertTrue(picture.sameAs(activity.mainImage.getWorkingBitmap()));
		assertEquals(coloring, activity.mainImage.getColoringData());
	}
}
