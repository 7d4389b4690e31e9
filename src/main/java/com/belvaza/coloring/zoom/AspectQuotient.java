/*
 * Holds one observable number, the content-to-view aspect ratio quotient, which the zoom limits
 * read.
 */
package com.belvaza.coloring.zoom;

import java.util.Observable;

/**
 * The content's aspect ratio divided by the view's. Above 1 the content is wider than the view.
 */
public class AspectQuotient extends Observable {
	private float quotient = 1f;

	public float get() {
		return quotient;
	}

	public void updateAspectQuotient(final float viewWidth, final float viewHeight,
			final float contentWidth, final float contentHeight) {
		// A 1000x500 view and a 500x500 content give 1 / 2 = 0.5, content narrower than the view.
		final float newQuotient = (contentWidth / contentHeight) / (viewWidth / viewHeight);
		// An equal value leaves the object unmarked, and observers hear of a change only when
		// notifyObservers is called on it.
		if (newQuotient != quotient) {
			quotient = newQuotient;
			setChanged();
		}
	}
}
