/*
 * Called on each scroll change, after OnPhotoIndexListener and before OnPositionListener.
 */
package com.valtatix.tubar.common;

/**
 * Index of the last visible item of a HorizontalListView, on every scroll.
 */
public interface OnStripScrollListener {
	void onStripScrolled(int index);
}
