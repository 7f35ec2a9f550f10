/*
 * Switches the adapter's image cache between paused and running as the search list's scroll state
 * changes.
 */
package com.valtatix.tubar.views2;

import android.widget.AbsListView;

import com.valtatix.tubar.manager.cache.ImageCache;

class BarSearchScrollListener implements AbsListView.OnScrollListener {

	final BarSearchActivity activity;
	
	BarSearchScrollListener(BarSearchActivity activity) {
		this.activity = activity;
	}
	
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only a fling pauses the cache; idle and touch scrolling both resume it. A null adapter
		// or cache turns either case into a no-op.
		if (scrollState == SCROLL_STATE_FLING) {
			if (activity.adapter != null) {
				ImageCache loader = activity.adapter.getImageCache();
				if (loader != null)
					loader.setPaused(true);
			}
		} else {
			if (activity.adapter != null) {
				ImageCache loader = activity.adapter.getImageCache();
				if (loader != null)
					loader.setPaused(false);
			}
		}
	}

	/**
	 * Scroll positions are ignored; only state changes matter here.
	 */
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
	}
}
