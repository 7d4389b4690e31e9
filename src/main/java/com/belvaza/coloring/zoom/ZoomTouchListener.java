/*
 * Keeps the state of one gesture in fields reset at each first-finger down, and turns pixel deltas
 * into fractions of the view size before calling ZoomControl, which clamps them. setZoomControl
 * must be called before a move arrives, since moves call the control without a null check.
 * Returning true for every event keeps the view delivering the rest of the gesture here.
 */
package com.belvaza.coloring.zoom;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.belvaza.coloring.view.OnTapListener;

/**
 * Turns touches on the picture into zoom control calls: one finger dragging pans, two fingers
 * pinching zoom around their midpoint, and a down and up within the touch slop is a tap.
 */
public class ZoomTouchListener implements View.OnTouchListener {
	private final int touchSlop;

	private final OnTapListener tapListener;

	private ZoomControl zoomControl;

	private float downX;
	private float downY;
	private float lastX;
	private float lastY;
	private float lastSpacing;

	/** Set once the finger has left the touch slop or a second finger came down: no tap then. */
	private boolean moved;

	public ZoomTouchListener(final Context context, final OnTapListener tapListener) {
		// Slop is in pixels scaled to screen density, the same units as event coordinates.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		this.tapListener = tapListener;
	}

	public void setZoomControl(final ZoomControl zoomControl) {
		this.zoomControl = zoomControl;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Down and last both start at the first finger, so the first pan after leaving the
			// slop also covers the distance already travelled and the picture catches up with the
			// finger.
			downX = lastX = event.getX();
			downY = lastY = event.getY();
			moved = false;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			moved = true;
			// Starting finger distance; each later two-finger move zooms by its ratio to this.
			lastSpacing = spacing(event);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The finger that stays down goes on panning from where it is.
			final int stay = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(stay);
			lastY = event.getY(stay);
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() > 1) {
				final float spacing = spacing(event);
				// The factor is the ratio of spacings: fingers going from 100 to 150 pixels apart
				// give 1.5, and a zero starting spacing gives an infinite factor that ZoomControl
				// clamps to its maximum. The midpoint divided by the view size is the fixed point,
				// in view fractions.
				zoomControl.zoom(spacing / lastSpacing,
						(event.getX(0) + event.getX(1)) / 2 / v.getWidth(),
						(event.getY(0) + event.getY(1)) / 2 / v.getHeight());
				lastSpacing = spacing;
				break;
			}
			final float x = event.getX();
			final float y = event.getY();
			// Only the distance from the down point counts, so a wobble inside the slop still ends
			// as a tap.
			if (!moved && Math.hypot(x - downX, y - downY) > touchSlop) {
				moved = true;
			}
			if (moved) {
				// Last minus current: a finger moving 100 pixels right in a 1000-pixel view gives
				// dx -0.1, lowering the pan so the content follows the finger.
				zoomControl.pan((lastX - x) / v.getWidth(), (lastY - y) / v.getHeight());
				lastX = x;
				lastY = y;
			}
			break;
		case MotionEvent.ACTION_UP:
			// moved is also set by any second finger, so a pinch never ends in a tap.
			if (!moved) {
				tapListener.onTap(event.getX(), event.getY());
			}
			break;
		}
		return true;
	}

	private static float spacing(final MotionEvent event) {
		return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
	}
}
