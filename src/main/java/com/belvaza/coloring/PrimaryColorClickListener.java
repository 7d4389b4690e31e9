/*
 * Handles taps on the primary color palette. Entry 0 is special: the first tap turns on wheel mode
 * and is then treated like any other color, and while the wheel is showing each tap opens a color
 * picker seeded with that entry's color. Other taps select the color, rebuild its shades and
 * reveal the shade panel. Tapping the already selected entry while the panel is visible hides the
 * panel again.
 */
package com.belvaza.coloring;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import yuku.ambilwarna.AmbilWarnaDialog;

class PrimaryColorClickListener implements AdapterView.OnItemClickListener {

	final ColoringActivity activity;
	
	PrimaryColorClickListener(ColoringActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(position == 0) {
			if(activity.primaryColorAdapter.getShowWheel()) {
				activity.selectColor((Integer)parent.getItemAtPosition(0));
				// A new dialog is built on each tap so its starting color matches entry 0's
				// current color.
				activity.colorDialog = new AmbilWarnaDialog(activity, (Integer)parent.getItemAtPosition(0), new ColorChangeListener(activity));
				activity.colorDialog.show();
				activity.primaryColorAdapter.setSelectedIndex(position);
				return;
			}
			activity.primaryColorAdapter.setShowWheel(true);
		}
		// True when a different entry is tapped: with entry 3 selected, tapping 3 gives false, and
		// if the shade panel is visible it is then hidden.
		boolean primarySelected = !(activity.primaryColorAdapter.getSelectedIndex() == position);
		activity.primaryColorAdapter.setSelectedIndex(position);
		activity.mainImage.setSelectedColor((Integer)parent.getItemAtPosition(position));
		activity.secondaryColorAdapter.setGradientMode(activity.gradientEnabled);
		activity.secondaryColorAdapter.buildShades((Integer)parent.getItemAtPosition(position));
	    int secondaryLayoutVis = activity.secondaryColorsLayout.getVisibility();	  
	    if(secondaryLayoutVis != View.VISIBLE) {
	    	activity.secondaryColorsLayout.setVisibility(View.VISIBLE);
	    	Animation anim = AnimationUtils.loadAnimation(activity, AnimResources.slide_bottom_to_top_slow);
	    	activity.secondaryColorsLayout.startAnimation(anim);
	        activity.closeColorsLayout.setVisibility(View.VISIBLE);
			activity.menuLayout.startAnimation(AnimationUtils.loadAnimation(activity, AnimResources.slide_top_to_bottom_slow));
	        if(activity.actionButtonsLayout.isShown()) {
	        	activity.hideMoreMenu();
	        }
	        if(activity.imagesButton.isSelected()) {
	        	activity.imagesButton.setSelected(false);
	        	activity.closeMenus();
	        }
	    } else if (secondaryLayoutVis == View.VISIBLE && !primarySelected){
	    	activity.secondaryColorsLayout.startAnimation(AnimationUtils.loadAnimation(activity, AnimResources.slide_top_to_bottom_slow));
	    	activity.menuLayout.startAnimation(AnimationUtils.loadAnimation(activity, AnimResources.slide_bottom_to_top_slow));
	    	// INVISIBLE rather than GONE, so the panel keeps its space in the layout.
	    	activity.secondaryColorsLayout.setVisibility(View.INVISIBLE);
	    	activity.closeColorsLayout.setVisibility(View.INVISIBLE);
	    	activity.menuLayout.setVisibility(View.VISIBLE);
	    }
	    activity.secondaryColorAdapter.setSelectedIndex(0);  

	}

}
