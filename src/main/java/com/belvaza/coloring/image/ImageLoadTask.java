/*
 * Only the pixel work runs on the worker thread; the fade is set up in onPostExecute, which runs
 * on the main thread once that work is done.
 */
package com.belvaza.coloring.image;

import android.content.Context;
import android.os.AsyncTask;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.belvaza.coloring.view.CustomImageView;

/**
 * Magic coloring: paints the picture's default colouring in the background, as gradients when the
 * flag is true, then fades the picture in over the given duration in milliseconds.
 */
public class ImageLoadTask extends AsyncTask<Boolean, Void, Void> {
	private final Context context;
	private final CustomImageView view;
	private final int duration;

	public ImageLoadTask(final Context context, final CustomImageView view, final int duration) {
		this.context = context;
		this.view = view;
		this.duration = duration;
	}

	@Override
	protected Void doInBackground(final Boolean... gradient) {
		// execute must be given one Boolean: true makes every default region style 1 and false
		// style 0, and each is recorded as an undoable change.
		view.applyDefaultColoring(gradient[0]);
		return null;
	}

	@Override
	protected void onPostExecute(final Void result) {
		// applyDefaultColoring itself never calls invalidate; the view is redrawn once this
		// animation starts.
		final Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
		animation.setDuration(duration);
		view.startAnimation(animation);
	}
}
