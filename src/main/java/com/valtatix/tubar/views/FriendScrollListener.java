/*
 * Scroll listener that pauses the adapter's image loader while the list flings and resumes it on
 * any other scroll state, idle or touch scroll.
 */
package com.valtatix.tubar.views;

import android.widget.AbsListView;

import com.valtatix.tubar.manager.cache.ImageCache;

class FriendScrollListener implements AbsListView.OnScrollListener {
  final FriendTubaActivity activity;

  FriendScrollListener(FriendTubaActivity activity) {
    this.activity = activity;
  }

    public void onScrollStateChanged(AbsListView view, int state)
  {
    if (state == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
      // Both branches check the adapter and its loader for null, so scroll events before they
      // exist change nothing.
      if (activity.adapter != null) {
        ImageCache loader = activity.adapter.getLoader();
        if (loader != null)
          loader.setPaused(true);
      }
    }
    else if (activity.adapter != null) {
      ImageCache loader = activity.adapter.getLoader();
      if (loader != null)
        loader.setPaused(false);
    }
  }

    public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount)
  {
  }
}
