/*
 * Wraps a LinearLayout in a HorizontalScrollView and fills it from a ListAdapter, which it
 * observes so that data changes rebind the children. Every scroll change reports the first and
 * last visible index and the pixel offset to whichever listeners are set, then restarts a 100 ms
 * timer. When that timer fires, settled reports the final index and offset. Scrolls requested from
 * code are stored and performed in the next onLayout, once the children have positions.
 */
package com.valtatix.tubar.common;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A row of an adapter's items that scrolls sideways. Each scroll reports the visible items and
 * offset to the listeners set; 100 ms without scrolling counts as settled.
 */
public class HorizontalListView extends HorizontalScrollView {
	private final LinearLayout container;
	private ListAdapter adapter;
	private final DataSetObserver observer = new HorizontalListObserver(this);
	private final Runnable settleRunnable = new HorizontalListSettleRunnable(this);
	private OnPhotoIndexListener photoIndexListener;
	private OnStripScrollListener stripScrollListener;
	private OnPositionListener positionListener;
	private ScrollStateListener scrollStateListener;
	/**
	 * -1 means nothing is pending. onLayout applies at most one of the two values and then clears
	 * both.
	 */
	private int pendingIndex = -1;
	private int pendingScroll = -1;

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		container = new LinearLayout(context);
		addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public void setAdapter(ListAdapter adapter) {
		// Unregistering from the old adapter stops its changes from reaching this strip. The new
		// adapter must not be null.
		if (this.adapter != null)
			this.adapter.unregisterDataSetObserver(observer);
		this.adapter = adapter;
		adapter.registerDataSetObserver(observer);
		fillViews();
	}

	/**
	 * Binds every item, handing the adapter the view now at that place to reuse.
	 */
	void fillViews() {
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			View old = container.getChildAt(i);
			View view = adapter.getView(i, old, container);
			// A new view, or one without LinearLayout params, replaces the child at i. A reused
			// view that is already in place is left alone.
			if (view != old || !(view.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
				if (old != null)
					container.removeViewAt(i);
				container.addView(view, i);
			}
		}
		// Drops children beyond the adapter's count: 5 children and 3 items removes indices 3 and
		// 4.
		while (container.getChildCount() > count)
			container.removeViewAt(count);
	}

	public void setOnPhotoIndexListener(OnPhotoIndexListener listener) {
		photoIndexListener = listener;
	}

	public void setOnStripScrollListener(OnStripScrollListener listener) {
		stripScrollListener = listener;
	}

	public void setOnPositionListener(OnPositionListener listener) {
		positionListener = listener;
	}

	public void setScrollStateListener(ScrollStateListener listener) {
		scrollStateListener = listener;
	}

	/**
	 * Scrolls the item at index to the left edge at the next layout.
	 */
	public void scrollToIndex(int index) {
		pendingIndex = index;
		requestLayout();
	}

	/**
	 * Scrolls to an offset in pixels at the next layout.
	 */
	public void scrollToPosition(int scrollX) {
		pendingScroll = scrollX;
		requestLayout();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// A pending index wins over a pending offset. An index outside the children is ignored,
		// and the offset is used instead.
		if (pendingIndex >= 0 && pendingIndex < container.getChildCount())
			scrollTo(container.getChildAt(pendingIndex).getLeft(), 0);
		else if (pendingScroll >= 0)
			scrollTo(pendingScroll, 0);
		pendingIndex = -1;
		pendingScroll = -1;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (photoIndexListener != null)
			photoIndexListener.onIndexChanged(firstVisible());
		if (stripScrollListener != null)
			stripScrollListener.onStripScrolled(lastVisible());
		if (positionListener != null)
			positionListener.onPosition(lastVisible());
		if (scrollStateListener != null)
			scrollStateListener.onScrollPositionChanged(l);
		// Removing before posting restarts the 100 ms wait, so settled runs only once scrolling
		// pauses.
		removeCallbacks(settleRunnable);
		postDelayed(settleRunnable, 100);
	}

	void settled() {
		if (photoIndexListener != null)
			photoIndexListener.onIndexSettled(firstVisible());
		if (scrollStateListener != null)
			scrollStateListener.onScrollFinished(getScrollX());
	}

	/**
	 * The first item at least half in view.
	 */
	private int firstVisible() {
		for (int i = 0; i < container.getChildCount(); i++) {
			View child = container.getChildAt(i);
			// Compares each child's midpoint with the left edge. Children at 0–200 and 200–400
			// with scrollX 150 have midpoints 100 and 300, so the result is index 1.
			if ((child.getLeft() + child.getRight()) / 2 >= getScrollX())
				return i;
		}
		// Returns 0 when there are no children, or when every child lies left of the view.
		return 0;
	}

	private int lastVisible() {
		for (int i = container.getChildCount() - 1; i >= 0; i--) {
			// Finds the last child whose left edge is before the right edge of the visible area.
			// Returns 0 when there is none.
			if (container.getChildAt(i).getLeft() < getScrollX() + getWidth())
				return i;
		}
		return 0;
	}
}
