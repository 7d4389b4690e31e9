/*
 * Runs the coloring screen. It loads a page into the custom image view and lets the user pick
 * categories and pages from slide-in panels, choose colors and shades, zoom, undo, save and share.
 * Saving is a chain of steps: startSaving shows a progress dialog and starts a worker thread,
 * saveImage writes the files and connects the media scanner, scanSavedFile requests the scan, and
 * onMediaScanned takes the result and opens the save-complete dialog. Panel visibility, the
 * selected image, and the saved path and URI are package fields that the listener classes in this
 * package read and change directly.
 */
package com.belvaza.coloring;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.belvaza.coloring.adapter.ColorPaletteAdapter;
import com.belvaza.coloring.adapter.ImageListAdapter;
import com.belvaza.coloring.adapter.PageThumbnailAdapter;
import com.belvaza.coloring.adapter.ShadeAdapter;
import com.belvaza.coloring.color.ColoringItem;
import com.belvaza.coloring.color.RegionColor;
import com.belvaza.coloring.dialog.AboutDialog;
import com.belvaza.coloring.dialog.InviteDialog;
import com.belvaza.coloring.ad.AdLoadTask;
import com.belvaza.coloring.util.AdStatusTask;
import com.belvaza.coloring.util.AssetLoader;
import com.belvaza.coloring.util.ColoringLoader;
import com.belvaza.coloring.util.InterstitialManager;
import com.belvaza.coloring.zoom.ZoomControl;
import com.belvaza.coloring.zoom.ZoomTouchListener;
import com.belvaza.coloring.view.CustomImageView;
import com.belvaza.coloring.view.HorizontalListView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Handles the toolbar buttons itself and gets clicks from both the category list and the page
 * gallery, telling them apart by the parent view's id.
 */
public class ColoringActivity extends Activity
        implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * PNG is lossless, so the quality of 100 passed to compress in saveImage does not change the
     * output.
     */
    private static final Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
    /**
     * Folder name under external storage where saved files go; it is joined into paths after a
     * slash, so a null value would become the text null in every path.
     */
    public String getBasePath() {
        return basePath;
    }

    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }
    /**
     * Ids for the managed dialogs that onCreateDialog builds on first use and showDialog displays.
     */
    static final int DIALOG_SAVING_IMAGE = 4;
    static final int DIALOG_SAVE_COMPLETE = 5;
    static final int DIALOG_SHARE_OR_SAVE = 6;
    private AdView adView;
    private String userId;
    private InterstitialManager adManager;
    private Dialog infoDialog;
    private AlertDialog saveSuccessDialog;
    /**
     * Receives the scanner connection's callbacks; it is handed to mediaScanner in onCreate.
     */
    private MediaScannerConnection.MediaScannerConnectionClient scannerClient = new MediaScanListener(this);
    private ZoomControl zoomControl;
    Handler handler;
    private ZoomTouchListener touchHandler;
    private ProgressDialog savingDialog;
    private MediaScannerConnection mediaScanner;
    /**
     * Set only after a successful media scan and cleared when another page opens or state is
     * cleared; the share button checks it to decide whether a fresh save is needed.
     */
    private Uri savedUri;
    /**
     * Path of the timestamped PNG from the last save, which is the file given to the media
     * scanner.
     */
    private String savedImagePath;
    PageThumbnailAdapter thumbnailAdapter;
    private ImageListAdapter categoryAdapter;

    /**
     * Maps category name to a Boolean unlocked flag, filled in onCreate from preferences with
     * false as the default; onCategorySelected unboxes the value, so every category it sees needs
     * an entry.
     */
    private Map unlockedCategories = new HashMap();
    CustomImageView mainImage;
    String selectedImageName;
    private String selectedCategory;
    /**
     * Maps category name to the last gallery position opened there, so reopening a category
     * scrolls back to that page.
     */
    private Map imagePositions = new HashMap();
    private String basePath;
    /**
     * Plain page asset; its width and height set the size of the saved PNG.
     */
    Bitmap backgroundBitmap;
    /**
     * Outline layer loaded from the asset with a c_ prefix when no saved drawing exists, and null
     * otherwise.
     */
    Bitmap overlayBitmap;
    
    Gallery gallery;
    LinearLayout categoriesLayout;    
    private ListView categoriesList;
    LinearLayout actionButtonsLayout;
    LinearLayout closeColorsLayout;
    private FrameLayout galleryLayout;
    
    private Button saveButton;
    private Button shareButton;
    Button imagesButton;
    private Button undoButton;
    private Button eraseAllButton;
    private Button gradientButton;
    private Button magicButton;
    private Button moreButton;
    private Button infoButton;
    private Button closeColorsButton;

    LinearLayout menuLayout;
    LinearLayout secondaryColorsLayout;
    ColorPaletteAdapter primaryColorAdapter;
    ShadeAdapter secondaryColorAdapter;
    /**
     * Passed to the shade adapter before each rebuild, so it affects how the next set of shades is
     * made.
     */
    boolean gradientEnabled;
    AmbilWarnaDialog colorDialog;
    
    @Override
    public void onClick(View v) {    	
        int vid = v.getId();
        // Every button except the images button closes the open panels first; the images button
        // manages its own panels below.
        if(vid != IdResources.btn_images) {
        	closeMenus();
        }
        if(vid == IdResources.btn_save) {
        	showSaveConfirm();
        } else if (vid == IdResources.btn_share) {
			// After an earlier save with no changes since, the user can view or share that file.
			// Otherwise a new save is made first, and the save-complete dialog then offers
			// sharing.
			if (this.savedUri != null) {
				if (mainImage.isModified()) {
					startSaving();
				} else {
					showDialog(DIALOG_SHARE_OR_SAVE);
				}
			} else {
				startSaving();
			}

		} else if (vid == IdResources.btn_images) {
            // Second tap: if the page gallery is up, it falls back to the category list; otherwise
            // both panels close.
            if(imagesButton.isSelected()) {
            	if(galleryLayout.isShown()) {
            		hideGallery();
            	} else {
            		imagesButton.setSelected(false);
            		closeMenus();
            	}
            } else {
            	// First tap opens the category list. The action buttons are hidden and the
            	// extra-actions panel is collapsed so they do not overlap it.
            	imagesButton.setSelected(true);
            	hideActionButtons();
            	if(actionButtonsLayout.isShown()) {
            		hideMoreMenu();
            	}
            	categoriesLayout.bringToFront();
            	categoriesLayout.setVisibility(View.VISIBLE);
            	categoriesLayout.startAnimation(AnimationUtils.loadAnimation(this, AnimResources.slide_in_from_left));	              
            }     
            
		} else if (vid == IdResources.btn_undo) {
			mainImage.undo();
		} else if(vid == IdResources.btn_more) {
			if(actionButtonsLayout.isShown()) {
			hideMoreMenu();
			} else {
				showMoreMenu();
			}
			
		} else if(vid == IdResources.btn_info) {
			infoDialog.show();
		}
    }

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(LayoutResources.coloring);
        String adUnitId;
		int adFrequency;
		adManager = InterstitialManager.getInstance(this);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Ad settings come from preferences with fallbacks: ads are shown by default, the
        // interstitial frequency is 5, and ad ids come from string resources. The interstitial id
        // is set even when the banner is off.
        boolean displayAd =  prefs.getBoolean("displayAd", true);        
        adFrequency = prefs.getInt("interstitialFrequency", 5);
        adUnitId = prefs.getString("adUnitId", getString(StringResources.admobAppId));
        String interstitialAdId = prefs.getString("admobInterstitialAdId", getString(StringResources.admobInterstitialAdId));
        adManager.setAdUnitId(interstitialAdId);
        // The banner is built and attached only when ads are enabled; otherwise adView stays null,
        // which the lifecycle methods check.
        if(displayAd) {        
            LinearLayout layout = (LinearLayout)findViewById(IdResources.layout_adView);
			adView = new AdView(this);	
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId(adUnitId);
			layout.addView(adView);
			adManager.setAdView(adView);
            adManager.setFrequency(adFrequency);
        } 
        
        galleryLayout = ((FrameLayout)findViewById(IdResources.layout_gallery));
        gallery = (Gallery) findViewById(IdResources.gallery);     
        categoriesLayout = ((LinearLayout)findViewById(IdResources.layout_list_categories));
        categoriesList = ((ListView)findViewById(IdResources.list_categories));
        actionButtonsLayout = ((LinearLayout)findViewById(IdResources.layout_action_buttons));
        closeColorsLayout = ((LinearLayout)findViewById(IdResources.layout_close_colors));
        saveButton = (Button) findViewById(IdResources.btn_save);    
        shareButton = (Button) findViewById(IdResources.btn_share);
        imagesButton = (Button) findViewById(IdResources.btn_images);
        undoButton = (Button) findViewById(IdResources.btn_undo);
        moreButton = (Button) findViewById(IdResources.btn_more);
        eraseAllButton = (Button) findViewById(IdResources.btn_erase_all);
        gradientButton = (Button) findViewById(IdResources.btn_gradient);
        magicButton = (Button) findViewById(IdResources.btn_magic);
        infoButton = (Button) findViewById(IdResources.btn_info);
        closeColorsButton = (Button) findViewById(IdResources.btn_close_colors);
        categoriesList.setOnItemClickListener(this);
        saveButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        imagesButton.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);
        menuLayout = ((LinearLayout)findViewById(IdResources.layout_menu));      
        // A random id is made once and kept in preferences, so later launches reuse it. commit
        // writes it synchronously, and the id is later passed to AdLoadTask.
        userId = prefs.getString("UUID", null);

        if(userId == null) {
        	userId =  UUID.randomUUID().toString();
	        SharedPreferences.Editor edit = prefs.edit();
	        edit.putString("UUID", userId);
	        edit.commit();
        }
        
        // Each category's unlocked flag is read from a preference keyed by the category name,
        // false if absent.
        List categories = ColoringLoader.getInstance(this).getCategories();
		for (Iterator i = categories.iterator(); i.hasNext();) {
			ColoringItem item = (ColoringItem) i.next();
			boolean unlocked = prefs.getBoolean(item.getCategory(), false);
			unlockedCategories.put(item.getCategory(), unlocked);
		}
        List images = ColoringLoader.getInstance(this).getCategoryList(unlockedCategories);
        categoryAdapter = new ImageListAdapter(this, images);
        categoriesList.setAdapter(categoryAdapter);
        mainImage = (CustomImageView)findViewById(IdResources.main_image);
        mainImage.getViewTreeObserver().addOnGlobalLayoutListener(    		
	            new PictureLoadListener(this));
        
        // The default page opens with its asset only and no outline layer; if loading fails,
        // backgroundBitmap stays null.
        try {
        	selectedImageName = ColoringLoader.getInstance(this).getDefaultImageName();
            backgroundBitmap = AssetLoader.loadAsset(this, selectedImageName);
            overlayBitmap = null;
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        }
        // The view and the zoom control share one zoom state, so pans and zooms from the touch
        // listener reach the view. resetZoom then centers it at scale 1.
        zoomControl = new ZoomControl();
        mainImage.setZoomState(zoomControl.getZoomState());
        zoomControl.setAspectQuotient(mainImage.getAspectQuotient());
        resetZoom();
        
        handler = new Handler();
        mediaScanner = new MediaScannerConnection(this, scannerClient);
        this.eraseAllButton.setOnClickListener(new RestartPromptListener(this));        
        this.gradientButton.setOnClickListener(new GradientToggleListener(this));        
        this.magicButton.setOnClickListener(new MagicColoringListener(this));
        secondaryColorsLayout = (LinearLayout) findViewById(IdResources.layout_secondary_color_buttons);
        this.primaryColorAdapter = new ColorPaletteAdapter(this);
        this.secondaryColorAdapter = new ShadeAdapter(this);       
        final HorizontalListView colorsListView = (HorizontalListView)findViewById(IdResources.colorsListView);
        colorsListView.setAdapter(primaryColorAdapter);
        // Palette entry 1 starts selected and its color becomes the brush color, which also seeds
        // the color picker dialog built at the end.
        primaryColorAdapter.setSelectedIndex(1);
        mainImage.setSelectedColor(((Integer) primaryColorAdapter.getItem(1)).intValue());
        final HorizontalListView secondaryColorsListView = (HorizontalListView) findViewById(IdResources.secondaryColorsListView);
        secondaryColorsListView.setAdapter(this.secondaryColorAdapter);
        this.closeColorsButton.setOnClickListener(new PanelSlideListener(this));
        colorsListView.setOnItemClickListener(new PrimaryColorClickListener(this));
        secondaryColorsListView.setOnItemClickListener(new ShadeClickListener(this));       
	    // Touches reach the zoom listener first, which is given the canvas listener for the
	    // touches it passes on.
	    this.touchHandler = new ZoomTouchListener(getApplicationContext(), new CanvasTouchListener(this));
		this.touchHandler.setZoomControl(zoomControl);                
        mainImage.setOnTouchListener(this.touchHandler);
        gallery.setOnItemClickListener(this);
        this.infoDialog = new AboutDialog(this);
        new AdStatusTask(this).execute();    
        this.colorDialog = new AmbilWarnaDialog(this, mainImage.getSelectedColor(), new ColorChangeListener(this));
    }
    
    /**
     * Applies a color chosen outside the palette list. It becomes the brush color and the
     * palette's default color, and the shades are rebuilt from it. The first time the shade panel
     * is revealed, it slides up, the close-colors button appears, the menu slides down, and the
     * other panels close. Shade 0 is reselected on every call.
     */
    void selectColor(int color) {
		this.mainImage.setSelectedColor(color);
		primaryColorAdapter.setDefaultColor(color);
	    secondaryColorAdapter.setGradientMode(gradientEnabled);
	    secondaryColorAdapter.buildShades(color);
	    int secondaryLayoutVis = secondaryColorsLayout.getVisibility();	    
	    if(secondaryLayoutVis != View.VISIBLE) {
	    	secondaryColorsLayout.setVisibility(View.VISIBLE);
	        Animation anim = AnimationUtils.loadAnimation(this, AnimResources.slide_bottom_to_top_slow);
	        secondaryColorsLayout.startAnimation(anim);
	        closeColorsLayout.setVisibility(View.VISIBLE);
	        menuLayout.startAnimation(AnimationUtils.loadAnimation(this, AnimResources.slide_top_to_bottom_slow));
	        
	        if(actionButtonsLayout.isShown()) {
	        	hideMoreMenu();
	        }
	        if(imagesButton.isSelected()) {
	        	imagesButton.setSelected(false);
	        	closeMenus();
	        }
	    }
	    secondaryColorAdapter.setSelectedIndex(0);  	    
    }
    
    /**
     * The framework calls this only the first time each id is shown and reuses the dialog
     * afterwards, which is why the save-complete body is refreshed separately. Unknown ids return
     * null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {

            case DIALOG_SAVING_IMAGE:
                savingDialog = new ProgressDialog(this);
                savingDialog.setMessage(getResources().getString(StringResources.msg_saving));
                savingDialog.setIndeterminate(true);
                // Not cancelable, so it stays up until showToast or onMediaScanned dismisses it.
                savingDialog.setCancelable(false);
                dialog = savingDialog;
                break;

            case DIALOG_SAVE_COMPLETE:
                saveSuccessDialog = new AlertDialog.Builder(this)
                        .setTitle(StringResources.msg_save_succeeded_dialog_title)
                        .setIcon(0)
                        .setPositiveButton(
                        		StringResources.msg_save_succeeded_dialog_view, 
                        		new SaveCompleteViewListener(this))
                        .setNeutralButton(
                        		StringResources.msg_save_succeeded_dialog_share, 
                        		new SaveCompleteShareListener(this))
                        .setNegativeButton(
                                StringResources.msg_save_succeeded_dialog_cancel, 
                                new SaveCompleteCancelListener(this))
                        .create();
                updateSaveSuccessDialogBody();  
                dialog = saveSuccessDialog;
                break;
                
            case DIALOG_SHARE_OR_SAVE:
            	
                AlertDialog shareDialog = new AlertDialog.Builder(this)
                .setTitle(StringResources.what_to_do)
                .setIcon(0)
                .setPositiveButton(
                		StringResources.msg_save_succeeded_dialog_view, 
                		new ShareChoiceViewListener(this))
                .setNeutralButton(
                		StringResources.msg_save_succeeded_dialog_share, 
                		new ShareChoiceShareListener(this))
                .setNegativeButton(
                        StringResources.msg_save_succeeded_dialog_cancel, 
                        new ShareChoiceCancelListener(this))
                .create();
				shareDialog.setMessage("");
                dialog = shareDialog;
                break;
                 
            default:
                dialog = null;
                break;
        }
        return dialog;
    }

    /**
     * Fills the save-complete message by formatting the string resource with the saved file path
     * and the URI, in that order. It throws if the dialog has not been created yet.
     */
    private void updateSaveSuccessDialogBody() {
        if (saveSuccessDialog == null) {
            throw new IllegalStateException("updateSaveSuccessDialogBody: "
                    + "saveSuccessDialog hasn't been created yet");
        }
        
        String dialogMessageFormat = getResources().getString(
                StringResources.msg_save_succeeded_dialog_body_format);
        String dialogMessage = String.format(dialogMessageFormat, 
                savedImagePath, savedUri);
        saveSuccessDialog.setMessage(dialogMessage);
    }    
    
    @Override
    protected void onDestroy() {  
    	// The view and zoom state are released before the banner is destroyed and before the
    	// superclass call.
    	clearState();
        if(adView != null) {
			adView.destroy();
		}
        super.onDestroy();
    }
    
    @Override
    protected void onStop() {       
        super.onStop();
    }
        
    /**
     * Does nothing when there is no working bitmap. Otherwise it shows the progress dialog before
     * starting the worker thread, so the dialog exists for scanSavedFile to update and for
     * showToast or onMediaScanned to dismiss.
     */
    final void startSaving() {
        // Make sure we have a drawing to save
        if (mainImage.getWorkingBitmap() == null) {
            // We dont have a drawing to save
            return;
        }

        showDialog(DIALOG_SAVING_IMAGE);
            new WorkerThread(this).start();
            SparseArray coloring = mainImage.getColoringByRegion();
            StringBuilder str = new StringBuilder();
            int size = coloring.size();            
            for(int i =0 ; i< size; i++)  {
            	RegionColor p = (RegionColor)coloring.valueAt(i);
            	if(p != null)
            		str.append(p.getRegion()).append(",").append(p.getColor()).append(",").append(p.getStyle()).append("\n");
            }
  }

    /**
     * Writes four files under external storage: a timestamped PNG export, a copy under the page's
     * own name that onImageSelected reloads later, a .col file with the region coloring, and a
     * thumbnail whose path swaps images for thumbnails. For example, images/cat.png gives
     * base/images/cat.png, base/images/cat.png.col and base/thumbnails/cat.png. replace changes
     * every occurrence of images in the name.
     */
    final void saveImage() {
        String fileName = Environment.getExternalStorageDirectory() + "/" + getBasePath() + "/img_" + System.currentTimeMillis() + ".png";
        String fileName2 = Environment.getExternalStorageDirectory() + "/" + this.getBasePath() + "/" + selectedImageName;
        String fileName3 = fileName2 + ".col";
        String fileName4 = Environment.getExternalStorageDirectory() + "/" + this.getBasePath() + "/" + selectedImageName.replace("images", "thumbnails" );
        // All four files must already exist or be creatable. The chain stops at the first failure,
        // and the failure toast is shown.
        if(createFileIfMissing(fileName) && createFileIfMissing(fileName2) && createFileIfMissing(fileName3) && createFileIfMissing(fileName4)) {
        	// The streams are closed on the exception path too.
        	try (OutputStream saveStream = new FileOutputStream(fileName);
	        	OutputStream sourceStream = new FileOutputStream(fileName2);
				OutputStream thumbStream = new FileOutputStream(fileName4);
	        	OutputStream colStream = new FileOutputStream(fileName3)) {
	        	// save at the size of the original picture
	        	final Bitmap bmp = mainImage.getWorkingBitmap();
	        	// The export and the page copy are rescaled to the background asset's size. The
	        	// thumbnail is rescaled to a fixed 500 by 500, whatever its aspect ratio.
	        	Bitmap saveBitmap = Bitmap.createScaledBitmap(bmp, backgroundBitmap.getWidth(), backgroundBitmap.getHeight(), false);
				Bitmap thumbBitmap = Bitmap.createScaledBitmap(bmp, 500, 500, false);
	        	boolean saved = saveBitmap.compress(compressFormat, 100, saveStream);
	        	saveStream.close();
	        	boolean source = saveBitmap.compress(compressFormat, 100, sourceStream);
	        	sourceStream.close();
				boolean thumb = thumbBitmap.compress(compressFormat, 100, thumbStream);
				thumbStream.close();
	        	// The coloring data is written even if one of the compress calls failed.
	        	colStream.write(this.mainImage.getColoringData().toString().getBytes());
	        	colStream.close();
	        	// Only full success records the export path and starts the scanner connection;
	        	// connect is asynchronous, and its callbacks go to scannerClient.
	        	if (saved && source && thumb) {
	        		savedImagePath = fileName;
	    	        mediaScanner.connect();
	            } else {
	                showToast(StringResources.msg_save_failed);
	            }   	        
        	} catch (FileNotFoundException e) {
            	showToast(StringResources.msg_save_failed);
            	return;
            } catch (IOException e) {
            	showToast(StringResources.msg_save_failed);
            	return;
            }
        } else {
        	showToast(StringResources.msg_save_failed);
        }
    }
    
    /**
     * Sends the PNG URI through a chooser, with title, subject and text taken from resources. A
     * null URI does nothing, and if no app can take the intent, a toast is shown.
     */
    private void shareImage(Uri uri) {
        if (uri != null) {
	        		Intent intent = new Intent();
	                intent.setAction(Intent.ACTION_SEND);
	                intent.setType("image/png");
	                intent.putExtra(Intent.EXTRA_STREAM, uri);
	                intent.putExtra(Intent.EXTRA_TITLE, getResources().getString(StringResources.done_with_app));
	                intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(StringResources.share_subject));
	            	intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(StringResources.done_with_app));
	            	
	            	try {
	                startActivity(Intent.createChooser(intent, 
	                        getResources().getString(StringResources.msg_sendImage_label)));
	            	} catch(ActivityNotFoundException e) {
	            		Toast.makeText(this, StringResources.msg_share_failed, Toast.LENGTH_SHORT).show();
	            	}
        } 
    }
    
    final void onMediaScanned(String path, Uri uri) {
        // The connection is closed first. A null URI means the scan failed: savedUri is cleared
        // and showToast closes the progress dialog. Otherwise the progress dialog closes and the
        // URI is kept for viewing and sharing.
        mediaScanner.disconnect();
        if (uri == null) {
            savedUri = null;
            showToast(StringResources.msg_scan_failed);
        } else {
            dismissDialog(DIALOG_SAVING_IMAGE);
            savedUri = uri;
            showSaveSuccessDialog();
        }
    }

    private void showSaveSuccessDialog() {
        // Refresh the body if the dialog already exists
        if (saveSuccessDialog != null) {
            updateSaveSuccessDialogBody();
        }
        
        // Show the dialog
        showDialog(DIALOG_SAVE_COMPLETE);
    }    
    
    final void scanSavedFile() {
        // Needs the progress dialog created by startSaving and a connected scanner. The null MIME
        // type lets the scanner work it out from the .png extension.
        savingDialog.setMessage(getResources().getString(StringResources.msg_scanning));
        mediaScanner.scanFile(savedImagePath, null);
    }

    final void viewSavedImage() {
    	viewImage(savedUri);
    }

    final void shareSavedImage() {
    	shareImage(savedUri);
    }

    /**
     * Opens the URI in an app that handles viewing it; null is ignored.
     */
    private void viewImage(Uri uri) {
        if (uri != null) {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }
    
    /**
     * Also closes the saving progress dialog, so it belongs only on the save path after that
     * dialog was shown; Activity.dismissDialog throws for an id that was never shown.
     */
    private void showToast(int msgId) {
        dismissDialog(DIALOG_SAVING_IMAGE);
        Toast.makeText(this, msgId, Toast.LENGTH_SHORT).show(); 
    }

    // Creates the file only if the first segment of its path already exists
    private static boolean createFileIfMissing(String path) {
        var file = new File(path);

        if (!file.exists()) {

            // Searches from index 1 to skip a leading slash. For /sdcard/app/a.png, i is 7 and the
            // first segment is /sdcard. If there is no later slash, the result is -1 and the
            // method returns false.
            var i = path.indexOf('/', 1);

            if (i < 1) {
                return false;
            }

            var basePath = path.substring(0, i);

            if (!new File(basePath).exists()) {
                return false;
            }

            // Missing folders below that first segment are created before the file itself.
            file.getParentFile().mkdirs();

            try {
                // Returns false if the file already exists by this point.
                return file.createNewFile();
            } catch (IOException e) {
                return false;
            }
        } else {
            return true;
        }
    }

    private void clearState() {
    	// Releases the image view, forgets the last save, then detaches the touch listener and
    	// every zoom state observer.
    	mainImage.release();
        savedImagePath = null;
        savedUri = null;
        mainImage.setOnTouchListener(null);
        zoomControl.getZoomState().deleteObservers();
    }

    final void closeMenus() {
    	// Order matters: hideGallery makes the category list visible again, and hideCategories
    	// then slides it away, so both panels end up closed and the action buttons return.
    	this.hideGallery();
    	this.hideCategories();  
    }
    
    private void hideCategories() {
    	// The images button is deselected and the action buttons are restored even when the list
    	// was not showing.
    	if (this.categoriesLayout.isShown()) {
    		this.categoriesLayout.startAnimation(AnimationUtils.loadAnimation(this, AnimResources.slide_out_to_left));
    		this.categoriesLayout.setVisibility(View.GONE);
    	} 
    	this.imagesButton.setSelected(false);   
    	this.showActionButtons();
    }
    private void hideGallery() {
    	// Steps back from the page gallery to the category list, shows the image again and resets
    	// the gallery to its first item.
    	if(this.galleryLayout.isShown()) {
        	this.galleryLayout.startAnimation(AnimationUtils.loadAnimation(this, AnimResources.slide_out_to_left));
        	this.categoriesLayout.setVisibility(View.VISIBLE);
        	this.galleryLayout.setVisibility(View.GONE);
        	this.mainImage.setVisibility(View.VISIBLE);  
        	this.gallery.setSelection(0);        	
    	} 

    }
    
    /**
     * Opens a page from the gallery. A saved drawing at base/<image name> is decoded and set
     * alongside the plain asset with no outline layer; without one, the asset and its c_ outline
     * are loaded. Default colors are applied first, and a .col file, if present, then sets colors
     * by region. The last save's path and URI are cleared so that sharing saves again.
     */
    @SuppressLint("NewApi")
	private void onImageSelected(AdapterView<?> parent, View view, int position,
			long id) {

		adManager.onImageOpened();
		savedImagePath = null;
		savedUri = null;
		ColoringItem coloringItem = (ColoringItem) gallery.getItemAtPosition(position);
		selectedImageName = coloringItem.getImageName();
		// Remembered per category for the next time that category opens.
		imagePositions.put(coloringItem.getCategory(), position);
		backgroundBitmap = null;
		overlayBitmap = null;
		String imagePath = Environment.getExternalStorageDirectory() + "/"
				+ this.getBasePath() + "/" + coloringItem.getImageName();
		String coloringPath = imagePath + ".col";
		Bitmap savedBitmap = null;
		try {
			File selectedImage = new File(imagePath);
			if (selectedImage.exists()) {
				savedBitmap = BitmapFactory.decodeFile(selectedImage
						.getAbsolutePath());
				backgroundBitmap = AssetLoader.loadAsset(this,
						coloringItem.getImageName());
			} else {
				backgroundBitmap = AssetLoader.loadAsset(this,
						coloringItem.getImageName());
				overlayBitmap = AssetLoader.loadAsset(this,
						"c_" + coloringItem.getImageName());
			}
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}

		List coloring = ColoringLoader.getInstance(this).getDefaultColoring(coloringItem.getImageName());
		mainImage.setImageBitmaps(savedBitmap, backgroundBitmap, overlayBitmap);
		mainImage.setDefaultColoring(coloring);

		File coloringFile = new File(coloringPath);

		if (coloringFile.exists()) {

			List colorings = ColoringLoader.getInstance(this)
					.loadColoring(coloringPath);
			mainImage.setColoringByRegion(colorings);
		}

		resetZoom();
		hideCategories();
		galleryLayout.setVisibility(View.GONE);
		Animation waveScale = AnimationUtils.loadAnimation(this,
				AnimResources.wave_scale);
		mainImage.startAnimation(waveScale);
		mainImage.setVisibility(View.VISIBLE);
		// Only one ad load runs at a time. On Honeycomb and later, the thread-pool executor keeps
		// it from queuing behind other AsyncTasks on the default serial executor. It receives the
		// user id, category and image name.
		if (!AdLoadTask.running) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
                new AdLoadTask(ColoringActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, userId,
						selectedCategory, selectedImageName);
            } else {
                new AdLoadTask(ColoringActivity.this).execute(userId,
                        selectedCategory, selectedImageName);
            }
		}
	}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		int vid = parent.getId();

		// Gallery taps count only while the main image is GONE, so taps while the image is showing
		// are ignored.
		if (vid == IdResources.gallery && mainImage.getVisibility() == View.GONE) {
			this.onImageSelected(parent, view, position, id);
		} else if (vid == IdResources.list_categories) {
			this.onCategorySelected(parent, view, position, id);
		}
	}

	/**
	 * A category that is not free and not unlocked opens the invite dialog and stops there.
	 * Otherwise the gallery slides in over the list, scrolled to the last page opened in that
	 * category (or 0), and the thumbnail adapter gets the category's images.
	 */
	private void onCategorySelected(AdapterView<?> parent, View view, int position, long id) {
		ColoringItem ci = (ColoringItem) categoriesList.getItemAtPosition(position);
		this.selectedCategory = ci.getCategory();
		if (!ci.isFree() && !((Boolean) unlockedCategories.get(selectedCategory))) {
			
			Dialog inviteDialog = new InviteDialog(this);
			inviteDialog.show();
			return;
		}

		List images = ColoringLoader.getInstance(this).getImages(ci.getCategory());
		Animation anim = AnimationUtils.loadAnimation(this,
				AnimResources.slide_in_from_left);

		anim.setAnimationListener(new HideAnimationListener(this));
		galleryLayout.bringToFront();
		galleryLayout.setVisibility(View.VISIBLE);
		Integer pos = (Integer) imagePositions.get(ci.getCategory());

		if (pos == null) {
			pos = Integer.valueOf(0);
		}

		gallery.setSelection(pos);
		galleryLayout.startAnimation(anim);
		thumbnailAdapter.setPages(images);
    }
    
    private void showSaveConfirm() {
    	// Cannot be cancelled with back, so the user must answer yes or no.
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setMessage(StringResources.save)
    	       .setCancelable(false)
    	       .setPositiveButton(StringResources.yes, new SaveConfirmListener(this))
    	       .setNegativeButton(StringResources.no, new CancelDialogListener(this));
    	AlertDialog alert = builder.create();
    	alert.show();
    }

    private void showQuitConfirm() {
    	// Also not cancelable; only yes or no closes it.
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setMessage(StringResources.quit_msg)
    	       .setCancelable(false)
    	       .setPositiveButton(StringResources.yes, new ExitDialogListener(this))
    	       .setNegativeButton(StringResources.no, new DismissDialogListener(this));
    	AlertDialog alert = builder.create();
    	alert.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;

        // Back steps out one level: from the gallery to the categories, from the categories to the
        // image, and from the image it asks to quit. The key is consumed in every case, so back
        // never finishes the activity directly.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
        	if(galleryLayout.isShown()) {
        		hideGallery();
        	} else if(categoriesLayout.isShown()) {
        		hideCategories();
        	} else {
        		showQuitConfirm();
        	}
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }
    
    @Override
    protected void onPause() {
    	if(adView != null) {
			adView.pause();
		}	
    	super.onPause();
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext());
    	// Any result other than ConnectionResult.SUCCESS, which is 0, shows Play services' own
    	// error dialog with 10 as its request code.
    	if (status != 0) {
    		Dialog dialog = 
    				GooglePlayServicesUtil.getErrorDialog(status, this, 10);
    		dialog.show();
    	}
    	if(adView != null) {
			adView.resume();
		}
    }
    
	/**
	 * Centers the view with a pan of 0.5 on each axis at zoom 1, then notifies observers and
	 * updates the control.
	 */
	final void resetZoom() {
		zoomControl.getZoomState().setPanX(0.5f);
		zoomControl.getZoomState().setPanY(0.5f);
		zoomControl.getZoomState().setZoom(1.0f);
		zoomControl.getZoomState().notifyObservers();
		zoomControl.update();
	}

	/**
	 * Enables and shows all eight toolbar buttons; hideActionButtons disables and hides the same
	 * eight.
	 */
	private void showActionButtons() {
		this.gradientButton.setEnabled(true);
		this.moreButton.setEnabled(true);
		this.magicButton.setEnabled(true);
		this.undoButton.setEnabled(true);
		this.eraseAllButton.setEnabled(true);
		this.saveButton.setEnabled(true);
		this.shareButton.setEnabled(true);
		this.infoButton.setEnabled(true);
		this.gradientButton.setVisibility(View.VISIBLE);
		this.moreButton.setVisibility(View.VISIBLE);
		this.magicButton.setVisibility(View.VISIBLE);
		this.undoButton.setVisibility(View.VISIBLE);
		this.eraseAllButton.setVisibility(View.VISIBLE);
		this.saveButton.setVisibility(View.VISIBLE);
		this.shareButton.setVisibility(View.VISIBLE);
		this.infoButton.setVisibility(View.VISIBLE);
	}

	private void hideActionButtons() {
		this.gradientButton.setEnabled(false);
		this.moreButton.setEnabled(false);
		this.magicButton.setEnabled(false);
		this.undoButton.setEnabled(false);
		this.eraseAllButton.setEnabled(false);
		this.saveButton.setEnabled(false);
		this.shareButton.setEnabled(false);
		this.infoButton.setEnabled(false);
		this.gradientButton.setVisibility(View.GONE);
		this.moreButton.setVisibility(View.GONE);
		this.magicButton.setVisibility(View.GONE);
		this.undoButton.setVisibility(View.GONE);
		this.eraseAllButton.setVisibility(View.GONE);
		this.saveButton.setVisibility(View.GONE);
		this.shareButton.setVisibility(View.GONE);
		this.infoButton.setVisibility(View.GONE);
	}
	
    private void showMoreMenu() {
        // Raises the extra-actions panel above its siblings, slides it up and switches the more
        // button to its less icon; hideMoreMenu reverses this.
        this.actionButtonsLayout.bringToFront();
    	this.actionButtonsLayout.setVisibility(View.VISIBLE);
    	Animation anim = AnimationUtils.loadAnimation(this, AnimResources.slide_bottom_to_top);
    	this.actionButtonsLayout.startAnimation(anim);
    	this.moreButton.setBackgroundResource(DrawableResources.ic_less);
    }
    
    final void hideMoreMenu() {
        this.actionButtonsLayout.bringToFront();
    	this.actionButtonsLayout.setVisibility(View.GONE);
    	Animation anim = AnimationUtils.loadAnimation(this, AnimResources.slide_top_to_bottom);
    	this.actionButtonsLayout.startAnimation(anim);
    	this.moreButton.setBackgroundResource(DrawableResources.ic_more);
    }
    
}
