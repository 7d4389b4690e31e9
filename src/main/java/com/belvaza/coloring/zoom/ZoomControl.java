/*
 * Owns one ZoomState and rewrites it for pinch and drag requests, clamping zoom and pan after
 * every change. zoom and pan adjust the state's fields and then call update, which clamps them and
 * notifies the state's observers. update also runs whenever the observed AspectQuotient notifies,
 * because the pan limits depend on it. setAspectQuotient must be called before zoom, pan or
 * update, since each reads the quotient.
 */
package com.belvaza.coloring.zoom;

import java.util.Observable;
import java.util.Observer;

/**
 * Changes the zoom state and keeps it within limits: zoom from 1 to MAX_ZOOM, and a pan that keeps
 * the picture on screen (centred along an axis where it is not larger than the view).
 */
public class ZoomControl implements Observer {
	private static final float MAX_ZOOM = 16f;

	/**
	 * Final and handed out by getZoomState, so observers registered on it keep seeing every later
	 * change.
	 */
	private final ZoomState state = new ZoomState();

	private AspectQuotient aspectQuotient;

	public ZoomState getZoomState() {
		return state;
	}

	/**
	 * The limits are read against this quotient. Its changes reapply them.
	 */
	public void setAspectQuotient(final AspectQuotient aspectQuotient) {
		// Detaching from the previous quotient keeps a replaced one from triggering update here.
		if (this.aspectQuotient != null) {
			this.aspectQuotient.deleteObserver(this);
		}
		this.aspectQuotient = aspectQuotient;
		aspectQuotient.addObserver(this);
	}

	/**
	 * Zooms by factor, keeping the content point under (x, y) in place. x and y are fractions of
	 * the view's width and height.
	 */
	public void zoom(final float factor, final float x, final float y) {
		final float aq = aspectQuotient.get();
		final float oldZoomX = state.getZoomX(aq);
		final float oldZoomY = state.getZoomY(aq);
		// Clamped before the pan is adjusted, so the pan shift uses the zoom actually applied: at
		// zoom 12 a factor of 2 gives 16, not 24.
		state.setZoom(Math.max(1f, Math.min(MAX_ZOOM, state.getZoom() * factor)));
		// The content point under x sits at pan + (x - 0.5) / zoomX, and this shift keeps it
		// fixed. Zooming 1 to 2 with quotient 1 at x = 1 moves pan from 0.5 to 0.5 + 0.5 * (1 -
		// 0.5) = 0.75, and the edge point stays at 0.75 + 0.5 / 2 = 1.
		state.setPanX(state.getPanX() + (x - 0.5f) * (1f / oldZoomX - 1f / state.getZoomX(aq)));
		state.setPanY(state.getPanY() + (y - 0.5f) * (1f / oldZoomY - 1f / state.getZoomY(aq)));
		update();
	}

	/**
	 * Moves the view over the content by dx, dy fractions of the view's width and height.
	 */
	public void pan(final float dx, final float dy) {
		final float aq = aspectQuotient.get();
		// Dividing by zoomX turns a view fraction into a content fraction: at zoomX 2, dx 0.5
		// moves the pan by 0.25.
		state.setPanX(state.getPanX() + dx / state.getZoomX(aq));
		state.setPanY(state.getPanY() + dy / state.getZoomY(aq));
		update();
	}

	/**
	 * Applies the limits and tells the state's observers.
	 */
	public void update() {
		final float aq = aspectQuotient.get();
		// Zoom is reclamped too, since the state is reachable through getZoomState and may have
		// been set without going through zoom.
		state.setZoom(Math.max(1f, Math.min(MAX_ZOOM, state.getZoom())));
		state.setPanX(limitPan(state.getPanX(), state.getZoomX(aq)));
		state.setPanY(limitPan(state.getPanY(), state.getZoomY(aq)));
		// Observable delivers only when a setter marked a change, so an update that alters nothing
		// notifies no one.
		state.notifyObservers();
	}

	/** A pan that shows only content along an axis with this zoom, or the centre when it all fits. */
	private static float limitPan(final float pan, final float zoom) {
		// half is half the visible extent in content fractions. At zoom 2 it is 0.25, so pan stays
		// within 0.25 to 0.75; at zoom 1 or below it is at least 0.5, the whole axis fits, and pan
		// is centred.
		final float half = 0.5f / zoom;
		return half >= 0.5f ? 0.5f : Math.max(half, Math.min(1f - half, pan));
	}

	@Override
	public void update(final Observable observable, final Object data) {
		update();
	}
}
