/*
 * Handles a tap on the main image. A tap whose color, as mainImage.getColorAt reports it, is not
 * Color.TRANSPARENT becomes the paint color and seeds the shade list in secondaryColorAdapter.
 * Everything works through fields of the shared ColoringActivity.
 */
package com.belvaza.coloring;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.belvaza.coloring.view.OnTapListener;

class CanvasTouchListener implements OnTapListener {

	final ColoringActivity activity;

	CanvasTouchListener(ColoringActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTap(float x, float y) {
		final int defaultColor;
		// Only exactly Color.TRANSPARENT is ignored; a color with zero alpha but nonzero channels
		// still passes this check.
		if ((defaultColor = activity.mainImage.getColorAt(x, y)) != Color.TRANSPARENT) {
			activity.primaryColorAdapter
					.setSelectedIndex(0);
			activity.mainImage.setColor(defaultColor);

			activity.primaryColorAdapter
					.setDefaultColor(defaultColor);
			activity.secondaryColorAdapter
					.setGradientMode(activity.gradientEnabled);
			activity.secondaryColorAdapter.buildShades(defaultColor);
			// The slide-ins and menu closing run only while the shade bar is hidden, so later taps
			// only rebuild the shades.
			if (activity.secondaryColorsLayout.getVisibility() != View.VISIBLE) {
				activity.secondaryColorsLayout.setVisibility(View.VISIBLE);
				Animation animation = AnimationUtils.loadAnimation(activity,
						AnimResources.slide_bottom_to_top_slow);
				activity.secondaryColorsLayout.startAnimation(animation);

				activity.closeColorsLayout.setVisibility(View.VISIBLE);

				activity.menuLayout.startAnimation(AnimationUtils
						.loadAnimation(activity,
								AnimResources.slide_top_to_bottom_slow));

				if (activity.actionButtonsLayout.isShown()) {
					activity.hideMoreMenu();
				}

				if (activity.imagesButton.isSelected()) {
					activity.imagesButton.setSelected(false);
					activity.closeMenus();
				}
			}

			// Runs on every accepted tap, after buildShades, so the shade selection starts fresh
			// for the new color.
			activity.secondaryColorAdapter.setSelectedIndex(0);

		}
	}

}
