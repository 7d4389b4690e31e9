/*
 * Runs activity.saveImage on its own thread. Looper.prepare first gives this thread a Looper for
 * any Handler created there.
 */
package com.belvaza.coloring;

import android.os.Looper;

class WorkerThread extends Thread {

	final ColoringActivity activity;

	WorkerThread(final ColoringActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Looper.prepare();
		activity.saveImage();
	}
}
