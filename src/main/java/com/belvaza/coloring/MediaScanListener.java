/*
 * Turns both MediaScannerConnection callbacks into Runnables posted to activity.handler.
 * scanSavedFile then runs once the scanner connects, and onMediaScanned runs once each scan
 * completes, both on the handler's thread in posting order.
 */
package com.belvaza.coloring;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Used to know when media scanning is finished.
 * 
 *
 */
class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {

	final ColoringActivity activity;

	MediaScanListener(final ColoringActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMediaScannerConnected() {
		activity.handler.post(new MediaScanConnectedTask(this));
	}

	@Override
	public void onScanCompleted(final String path, final Uri uri) {		
		activity.handler.post(new MediaScanCompletedTask(this, path, uri));
	}

}
