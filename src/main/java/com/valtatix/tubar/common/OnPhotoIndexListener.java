/*
 * onIndexChanged fires on each scroll change, and onIndexSettled after 100 ms without scrolling.
 */
package com.valtatix.tubar.common;

/**
 * Index of the first visible item of a HorizontalListView, while it scrolls and once it stops.
 */
public interface OnPhotoIndexListener {
	void onIndexChanged(int index);

	void onIndexSettled(int index);
}
