/*
 * Closes the secondary colors panel. It starts the secondary colors layout sliding down and the
 * menu layout sliding up, then sets the secondary colors and close layouts to GONE. The animations
 * are started before the visibility changes.
 */
package com.belvaza.coloring;

import android.view.View;
import android.view.animation.AnimationUtils;

class PanelSlideListener implements View.OnClickListener {
	final ColoringActivity activity;

	PanelSlideListener(final ColoringActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.secondaryColorsLayout.startAnimation(AnimationUtils
				.loadAnimation(activity, AnimResources.slide_top_to_bottom_slow));
		activity.menuLayout.startAnimation(AnimationUtils.loadAnimation(
				activity, AnimResources.slide_bottom_to_top_slow));
		activity.secondaryColorsLayout.setVisibility(View.GONE);
		activity.closeColorsLayout.setVisibility(View.GONE);

	}
}
