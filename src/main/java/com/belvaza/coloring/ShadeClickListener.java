/*
 * Item click listener for the shade list: it first moves the selection mark in the activity's
 * secondary colour adapter to the tapped position, then passes that item's colour to the main
 * image.
 */
package com.belvaza.coloring;

import android.view.View;
import android.widget.AdapterView;

class ShadeClickListener implements AdapterView.OnItemClickListener {
	
	final ColoringActivity activity;
	
	ShadeClickListener(ColoringActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View v, final int position, final long id) {
		activity.secondaryColorAdapter.setSelectedIndex(position);
		// Items must be Integer colors; another type throws ClassCastException, and a null item
		// throws NullPointerException.
		activity.mainImage.setColor((Integer) parent.getItemAtPosition(position));
	}

}
