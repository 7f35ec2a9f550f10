/*
 * Triggers paging for one row's photo strip. On each scroll it reads the furthest index reached
 * for that row, asks the adapter for more photos when that index is second to last, and then
 * raises the stored maximum.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.common.OnStripScrollListener;

class PhotoScrollCallback implements OnStripScrollListener {
	final PhotoStripAdapter adapter;
	private final int position;

	PhotoScrollCallback(PhotoStripAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onStripScrolled(int index) {
		int maxIndex = 0;
		if (adapter.maxIndexes.indexOfKey(position) >= 0) 
			maxIndex = adapter.maxIndexes.get(position);

		// The test uses the maximum from before this scroll: with 20 photos, a stored 18 requests
		// more. The loading flag blocks a second request until PhotoPageCallback clears it.
		if (maxIndex == adapter.photos.size() - 2 && !adapter.loading) 
			adapter.loadMorePhotos();

		if (index > maxIndex) {
			int newMax = Math.max(maxIndex, index);
			adapter.maxIndexes.put(position, newMax);
		}

	}
}
