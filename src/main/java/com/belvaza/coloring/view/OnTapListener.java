/*
 * Callback that a touch handler calls once a touch ends as a tap.
 */
package com.belvaza.coloring.view;

/**
 * Receives a tap on the picture, in view coordinates.
 */
public interface OnTapListener {
	void onTap(float x, float y);
}
