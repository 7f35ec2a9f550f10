/*
 * Gets the same index as OnStripScrollListener, at the same moment.
 */
package com.valtatix.tubar.common;

/**
 * Position of the last visible item of a HorizontalListView, on every scroll.
 */
public interface OnPositionListener {
	void onPosition(int visiblePosition);
}
