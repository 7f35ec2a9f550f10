/*
 * Pauses the adapter's image loader while the list flings and resumes it on every other scroll
 * state. onScroll does nothing.
 */
package com.valtatix.tubar.views;

import android.widget.AbsListView;

import com.valtatix.tubar.manager.cache.ImageCache;

class ScrollStateListener implements AbsListView.OnScrollListener {
	final MyTubaActivity activity;

	ScrollStateListener(MyTubaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView paramAbsListView, int paramInt1,
			int paramInt2, int paramInt3) {
	}

	@Override
	public void onScrollStateChanged(AbsListView paramAbsListView,
			int paramInt) {
		// Only SCROLL_STATE_FLING pauses the loader. Idle and touch scrolling both resume it, so a
		// slow drag keeps loading images.
		if (paramInt == SCROLL_STATE_FLING) {
			if (activity.adapter != null) {
				ImageCache localImageCache = activity.adapter.getLoader();
				if (localImageCache != null)
					localImageCache.setPaused(true);
			}
		} else if (activity.listView != null) {
			ImageCache localImageCache = activity.adapter.getLoader();
			if (localImageCache != null)
				localImageCache.setPaused(false);
		}
	}
}
