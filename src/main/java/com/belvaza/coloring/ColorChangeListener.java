package com.belvaza.coloring;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Listener that handles the change of the color chosen from the ColorPicker.
 * 
 *
 */
class ColorChangeListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
	
	final ColoringActivity activity;
	
	ColorChangeListener(ColoringActivity activity) {
		this.activity = activity;
	}

	/**
	 * Cancel leaves the current color unchanged.
	 */
	@Override
	public void onCancel(AmbilWarnaDialog dialog) {

	}

	/**
	 * Only a confirmed pick applies the color, through selectColor.
	 */
	@Override
	public void onOk(AmbilWarnaDialog dialog, int color) {

		activity.selectColor(color);

	}

}
