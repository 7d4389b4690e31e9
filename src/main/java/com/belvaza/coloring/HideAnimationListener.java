/*
 * Listens to a hide animation and acts only at its end. It sets categoriesLayout and mainImage to
 * GONE, so both stay visible while the animation plays and leave layout once it finishes.
 */
package com.belvaza.coloring;

import android.view.View;
import android.view.animation.Animation;

/**
 * Animation listener that handles the Views when the hide animation is over.
 * 
 *
 */
class HideAnimationListener implements Animation.AnimationListener {
	
	final ColoringActivity activity;
	
	HideAnimationListener(ColoringActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.categoriesLayout.setVisibility(View.GONE);
		activity.mainImage.setVisibility(View.GONE);
		
	}

}
