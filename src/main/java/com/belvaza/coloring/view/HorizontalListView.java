/*
 * The data observer turns any adapter change into a new layout, and onLayout rebuilds every child
 * from getView with no convert view. The scroll is the view's own scroll offset, clamped by
 * scrollBy to the content width measured in the last layout, and all touch handling lives in
 * onTouchEvent.
 */
package com.belvaza.coloring.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Lays the adapter's views out left to right at their own width and the list's height, scrolls
 * them when dragged, and reports a tapped child to the OnItemClickListener. Every layout pass asks
 * the adapter for all its views again, so cached views that were children before are welcome.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	private final int touchSlop;

	private ListAdapter adapter;

	/** Total width of the laid out children, for the scroll limit. */
	private int contentWidth;

	private float downX;
	private float lastX;
	private boolean dragging;

	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			requestLayout();
			invalidate();
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	};

	public HorizontalListView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(final ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		adapter.registerDataSetObserver(dataObserver);
		dataObserver.onChanged();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(final int position) {
	}

	@Override
	protected void onLayout(final boolean changed, final int left, final int top, final int right,
			final int bottom) {
		removeAllViewsInLayout();
		if (adapter == null) {
			return;
		}
		final int height = bottom - top;
		int x = 0;
		for (int position = 0; position < adapter.getCount(); position++) {
			final View child = adapter.getView(position, null, this);
			LayoutParams params = child.getLayoutParams();
			if (params == null) {
				params = generateDefaultLayoutParams();
			}
			addViewInLayout(child, -1, params, true);
			// Children with a positive width in their layout params get exactly that width;
			// others, including match_parent and wrap_content, are measured with no width limit.
			child.measure(params.width > 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			child.layout(x, 0, x + child.getMeasuredWidth(), height);
			x += child.getMeasuredWidth();
		}
		contentWidth = x;
		// Re-applies the clamp, so a list that shrank does not stay scrolled past its new end.
		scrollBy(0, 0);
		invalidate();
	}

	/** Scrolls by dx within the children, never past either end. */
	@Override
	public void scrollBy(final int dx, final int dy) {
		// With 1000 pixels of content in a 300-pixel view the offset stays within 0 to 700;
		// content narrower than the view gives a negative upper limit, and max pins it at 0.
		scrollTo(Math.max(0, Math.min(contentWidth - getWidth(), getScrollX() + dx)), 0);
	}

	/** Children take no touches of their own; the list handles the drag and the tap. */
	@Override
	public boolean onInterceptTouchEvent(final MotionEvent event) {
		return true;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		final float x = event.getX();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = x;
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Once the finger has moved more than the touch slop from where it went down, the
			// gesture stays a drag until the next down.
			dragging |= Math.abs(x - downX) > touchSlop;
			if (dragging) {
				// Whole pixels only; the rest waits for the next move.
				final int dx = (int) (lastX - x);
				scrollBy(dx, 0);
				// Example: from lastX 100 to x 97.6, dx is 2 and lastX becomes 98, so the
				// remaining 0.4 counts towards the next move.
				lastX -= dx;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!dragging) {
				// Children were laid out from 0 in content coordinates, so the touch is shifted by
				// the scroll offset; child index equals adapter position because layout adds the
				// children in order.
				final int contentX = (int) x + getScrollX();
				for (int position = 0; position < getChildCount(); position++) {
					final View child = getChildAt(position);
					if (contentX >= child.getLeft() && contentX < child.getRight()) {
						performItemClick(child, position, adapter.getItemId(position));
						break;
					}
				}
			}
			break;
		}
		// Returning true for every event, down included, keeps the move and up events coming to
		// this view.
		return true;
	}
}
