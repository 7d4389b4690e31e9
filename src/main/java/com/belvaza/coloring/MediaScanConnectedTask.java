/*
 * Posted by MediaScanListener when the scanner connects, so scanSavedFile runs on the activity
 * handler's thread instead of the scanner's callback thread.
 */
package com.belvaza.coloring;

/**
 * Runs once the media scanner is connected.
 * 
 *
 */
class MediaScanConnectedTask implements Runnable {
	
	final MediaScanListener mediaScanListener;
	
	MediaScanConnectedTask(MediaScanListener mediaScanListener) {
		this.mediaScanListener = mediaScanListener;
	}

	@Override
	public void run() {
		this.mediaScanListener.activity.scanSavedFile();
	}

}
