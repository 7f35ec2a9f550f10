/*
 * The offset is the strip's getScrollX: the new left value on each scroll, and the final one after
 * 100 ms idle.
 */
package com.valtatix.tubar.common;

/**
 * Horizontal scroll offset of a HorizontalListView in pixels, while it scrolls and once it stops.
 */
public interface ScrollStateListener {
	void onScrollPositionChanged(int scrollPosition);

	void onScrollFinished(int scrollPosition);
}
