/*
 * Three observable floats, with the per-axis zoom derived from the aspect quotient at read time
 * rather than stored. ZoomControl writes the fields and then calls notifyObservers. A setter given
 * the current value leaves the state unmarked, so repeated clamps cause no extra notifications.
 */
package com.belvaza.coloring.zoom;

import java.util.Observable;

/**
 * Pan and zoom of the picture. Pan is the content point at the view's centre, in fractions of
 * the content (0.5, 0.5 is the middle); zoom 1 shows the whole picture. Setters mark the state
 * changed, and observers hear of it on notifyObservers.
 */
public class ZoomState extends Observable {
	private float panX = 0.5f;
	private float panY = 0.5f;
	private float zoom = 1f;

	public float getPanX() {
		return panX;
	}

	public float getPanY() {
		return panY;
	}

	public float getZoom() {
		return zoom;
	}

	public void setPanX(final float panX) {
		if (panX != this.panX) {
			this.panX = panX;
			setChanged();
		}
	}

	public void setPanY(final float panY) {
		if (panY != this.panY) {
			this.panY = panY;
			setChanged();
		}
	}

	public void setZoom(final float zoom) {
		if (zoom != this.zoom) {
			this.zoom = zoom;
			setChanged();
		}
	}

	/** Horizontal zoom, relative to the view width, for the given aspect quotient. */
	public float getZoomX(final float aspectQuotient) {
		// At zoom 1 the fitted picture fills the view along its relatively wider axis: with
		// quotient 2, zoomX is 1 and zoomY is 0.5, so the content covers half the view height;
		// quotient 0.5 gives the reverse.
		return Math.min(zoom, zoom * aspectQuotient);
	}

	/** Vertical zoom, relative to the view height, for the given aspect quotient. */
	public float getZoomY(final float aspectQuotient) {
		return Math.min(zoom, zoom / aspectQuotient);
	}
}
