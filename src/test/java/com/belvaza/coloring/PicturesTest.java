/*
 * Robolectric tests of navigation around the picture: the images button, category list and
 * gallery, invite and about dialogs, the more button, the back key and reloading saved work.
 * Helpers act on views and then idle the paused main looper, and slide also advances its clock so
 * the slide animation ends before visibility is checked. A fresh activity comes from start, which
 * one test calls again to pick up a changed preference.
 */
package com.belvaza.coloring;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.belvaza.coloring.color.ColoringItem;
import com.belvaza.coloring.color.RegionColor;
import com.belvaza.coloring.dialog.AboutDialog;
import com.belvaza.coloring.dialog.InviteDialog;
import com.belvaza.coloring.util.AssetLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Issue 4: the picture browser, invite and about dialogs, more menu and back key. */
@RunWith(RobolectricTestRunner.class)
public class PicturesTest {
	static final String DOG = "images/animals/dog.png";
	ColoringActivity activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(ColoringActivity.class).setup().get();
		idle();
	}

	static void idle() {
		shadowOf(getMainLooper()).idle();
	}

	void click(int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	ListView categories() {
		return activity.findViewById(IdResources.list_categories);
	}

	/** Lets the 300 ms slide end. */
	static void slide() {
		// Advances the paused looper's clock, running every callback that falls due within that
		// time.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
	}

	void tapCategory(int position) {
		// Only position and id are supplied, with no child view.
		categories().performItemClick(null, position, position);
		slide();
	}

	void openPicture(int position) {
		click(IdResources.btn_images);
		tapCategory(0);
		activity.gallery.performItemClick(null, position, position);
		idle();
	}

	void back() {
		// Sends only the key-down half of a back press.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
	}

	boolean shown(int id) {
		return activity.findViewById(id).isShown();
	}

	Bitmap icon(int position) {
		// Category rows are ImageViews; their bitmaps are compared by content with the asset
		// images through sameAs.
		return ((BitmapDrawable) ((ImageView) categories().getChildAt(position)).getDrawable()).getBitmap();
	}

	@Test
	public void imagesButtonTogglesTheCategoryList() throws Exception {
		click(IdResources.btn_images);
		assertTrue(shown(IdResources.layout_list_categories));
		assertFalse(shown(IdResources.btn_undo));
		assertTrue(icon(0).sameAs(AssetLoader.loadAsset(activity, "categories/animals.png")));
		// The second category shows the locked icon rather than an icon of its own.
		assertTrue(icon(1).sameAs(AssetLoader.loadAsset(activity, "categories/locked.png")));
		click(IdResources.btn_images);
		assertFalse(shown(IdResources.layout_list_categories));
		assertTrue(shown(IdResources.btn_undo));
	}

	@Test
	public void freeCategoryOpensItsGallery() {
		// Thumbnail width is three quarters of the picture view's smaller side in integer pixels,
		// so a 480x800 view gives 360; it is measured before the gallery hides the view.
		int thumb = Math.min(activity.mainImage.getWidth(), activity.mainImage.getHeight()) * 3 / 4;
		click(IdResources.btn_images);
		categories().performItemClick(null, 0, 0);
		// Right after the click the slide has not run, so the picture is still visible.
		assertEquals(View.VISIBLE, activity.mainImage.getVisibility());
		slide();
		assertEquals(View.GONE, activity.mainImage.getVisibility());
		assertTrue(shown(IdResources.layout_gallery));
		assertEquals(3, activity.gallery.getCount());
		assertEquals(DOG, ((ColoringItem) activity.gallery.getItemAtPosition(1)).getImageName());
		assertEquals(thumb, activity.gallery.getChildAt(0).getLayoutParams().width);
	}

	@Test
	public void thumbnailOpensThePictureWithItsDefaultColoring() throws Exception {
		openPicture(1);
		assertEquals(DOG, activity.selectedImageName);
		assertTrue(activity.mainImage.isShown());
		assertFalse(shown(IdResources.layout_gallery) || shown(IdResources.layout_list_categories));
		// A freshly opened picture shows the asset itself, pixel for pixel.
		assertTrue(activity.mainImage.getWorkingBitmap().sameAs(AssetLoader.loadAsset(activity, DOG)));
		// AsyncTasks run synchronously from here, so the magic colouring is done when click
		// returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		click(IdResources.btn_magic);
		// dog.png.col
		assertEquals(-7617718, ((RegionColor) activity.mainImage.getColoringByRegion().get(14766)).getColor());
	}

	@Test
	public void lockedCategoryInvitesByEmail() {
		click(IdResources.btn_images);
		tapCategory(1);
		InviteDialog invite = (InviteDialog) ShadowDialog.getLatestDialog();
		// OK with no address filled shows the email toast and keeps the dialog open.
		invite.findViewById(IdResources.btnInviteOk).performClick();
		assertEquals(activity.getString(StringResources.email), ShadowToast.getTextOfLatestToast());
		assertTrue(invite.isShowing());
		((EditText) invite.findViewById(IdResources.email1)).setText("a@example.com");
		((EditText) invite.findViewById(IdResources.email3)).setText("c@example.com");
		// Only the first and third fields are filled, and only those two addresses reach the mail.
		invite.findViewById(IdResources.btnInviteOk).performClick();
		assertFalse(invite.isShowing());
		// The started activity is a chooser, and the send intent travels in its EXTRA_INTENT.
		Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "a@example.com", "c@example.com" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals(activity.getString(StringResources.invite), mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// Tapping the locked category again opens a new dialog, which Cancel closes.
		tapCategory(1);
		Dialog again = ShadowDialog.getLatestDialog();
		again.findViewById(IdResources.btnInviteCancel).performClick();
		assertFalse(again.isShowing());
	}

	@Test
	public void moreButtonTogglesTheActionButtons() {
		click(IdResources.btn_more);
		assertTrue(shown(IdResources.layout_action_buttons));
		// The background resource flips between ic_less while open and ic_more while closed.
		assertEquals(DrawableResources.ic_less, shadowOf(activity.findViewById(IdResources.btn_more).getBackground()).getCreatedFromResId());
		click(IdResources.btn_more);
		assertFalse(shown(IdResources.layout_action_buttons));
		assertEquals(DrawableResources.ic_more, shadowOf(activity.findViewById(IdResources.btn_more).getBackground()).getCreatedFromResId());
	}

	@Test
	public void infoButtonShowsTheAboutPage() throws Exception {
		click(IdResources.btn_info);
		Dialog about = ShadowDialog.getLatestDialog();
		assertTrue(about instanceof AboutDialog && about.isShowing());
		String url = shadowOf((WebView) about.findViewById(IdResources.webview)).getLastLoadedUrl();
		assertEquals(activity.getString(StringResources.url_info), url);
		// The page must exist in the assets: open throws if the path after the asset URL prefix is
		// missing.
		activity.getAssets().open(url.replace("file:///android_asset/", "")).close();
		about.findViewById(IdResources.btn_close).performClick();
		assertFalse(about.isShowing());
	}

	@Test
	public void backLeavesGalleryThenListThenAsksToQuit() {
		click(IdResources.btn_images);
		tapCategory(0);
		// Back closes one level at a time: gallery, then category list, then a quit prompt.
		back();
		assertFalse(shown(IdResources.layout_gallery));
		assertTrue(shown(IdResources.layout_list_categories));
		back();
		assertFalse(shown(IdResources.layout_list_categories));
		back();
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(StringResources.quit_msg), shadowOf(quit).getMessage().toString());
		quit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		// No keeps the activity running; Yes on a later prompt finishes it.
		assertFalse(activity.isFinishing());
		back();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void lockedCategoryOpensOnlyWhenItsPreferenceIsSet() {
		click(IdResources.btn_images);
		tapCategory(1);
		assertTrue(ShadowDialog.getLatestDialog() instanceof InviteDialog);
		assertFalse(shown(IdResources.layout_gallery));
		// The stored preference is read by a new activity, so start runs again before the retry.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("shapes", true).commit();
		start();
		click(IdResources.btn_images);
		tapCategory(1);
		assertTrue(shown(IdResources.layout_gallery));
		// Once unlocked, the category's gallery opens with two pictures.
		assertEquals(2, activity.gallery.getCount());
	}

	@Test
	public void categoryReopensAtThePictureLastChosen() {
		openPicture(2);
		click(IdResources.btn_images);
		tapCategory(0);
		// The gallery reopens with its selection on the picture opened last.
		assertEquals(2, activity.gallery.getSelectedItemPosition());
	}

	@Test
	public void savedPngAndColoringComeBackInsteadOfTheAsset() throws Exception {
		// basePath is never set, so the folder is literally "null".
		File png = new File(Environment.getExternalStorageDirectory(), "null/" + DOG);
		png.getParentFile().mkdirs();
		// A mutable ARGB_8888 copy the asset's size, so eraseColor can paint it all red and the
		// file loaded back is told apart from the asset.
		Bitmap saved = AssetLoader.loadAsset(activity, DOG).copy(Bitmap.Config.ARGB_8888, true);
		saved.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(png)) {
			saved.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The colouring sits beside the PNG with a .col suffix, here as one comma-separated line
		// for region 14766.
		Files.write(new File(png + ".col").toPath(), "14766,-16776961,0\n".getBytes());
		openPicture(1);
		// Red at (0, 0) and the region colour from the .col show both saved files were loaded in
		// place of the asset and its default colouring.
		assertEquals(Color.RED, activity.mainImage.getWorkingBitmap().getPixel(0, 0));
		assertEquals(Color.BLUE, ((RegionColor) activity.mainImage.getColoringByRegion().get(14766)).getColor());
	}
}
