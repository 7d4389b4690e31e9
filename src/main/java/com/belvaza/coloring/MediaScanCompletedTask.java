/*
 * Hands one finished scan's path and uri to activity.onMediaScanned. MediaScanListener posts it to
 * activity.handler, so the call runs on the handler's thread, off the scanner's callback thread.
 */
package com.belvaza.coloring;

import android.net.Uri;

class MediaScanCompletedTask implements Runnable {
	
	final MediaScanListener mediaScanListener;
	private final String path;
	private final Uri uri;

	MediaScanCompletedTask(final MediaScanListener mediaScanListener, final String path, final Uri uri) {
		this.mediaScanListener = mediaScanListener;
		this.path = path;
		this.uri = uri;
	}

	@Override
	public void run() {
		this.mediaScanListener.activity.onMediaScanned(this.path, this.uri);
	}

}
