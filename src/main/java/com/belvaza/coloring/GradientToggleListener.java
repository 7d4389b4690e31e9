package com.belvaza.coloring;

import android.view.View;

class GradientToggleListener implements View.OnClickListener {
	final ColoringActivity activity;

	GradientToggleListener(final ColoringActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		// The flag is flipped once, so the picture and the palette get the same new value.
		activity.gradientEnabled = !activity.gradientEnabled;

		// Toggle gradient mode on the picture
		activity.mainImage.setGradient(activity.gradientEnabled);

		// Switch the palette to its gradient item views
		activity.primaryColorAdapter
				.setGradientMode(activity.gradientEnabled);
	}
}
