/*
 * Pauses the wall adapter's picture loader while the list flings and resumes it on every other
 * scroll state. onScroll does nothing.
 */
package com.valtatix.tubar.views2;

import android.widget.AbsListView;

import com.valtatix.tubar.manager.cache.PictureLoader2;

class WallScrollListener implements AbsListView.OnScrollListener {
	final WallView wall;

	WallScrollListener(WallView wall) {
		this.wall = wall;
	}

	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	public final void onScrollStateChanged(AbsListView view, int state) {
        // Pause image loading while the list is flinging
        if (state == 2) {
        	// State 2 is SCROLL_STATE_FLING, while idle (0) and touch scroll (1) take the resume
        	// branch. An absent adapter or cache skips the call.
        	if (this.wall.adapter != null){
        		PictureLoader2 cache = this.wall.adapter.getPageCache();
        		if (cache != null)
        			cache.setPaused(true);
        	}
        } else if (this.wall.adapter != null){
        	PictureLoader2 cache = this.wall.adapter.getPageCache();
        	if (cache != null)
        		cache.setPaused(false);
        }
	}
}
