/*
 * Pauses the album result adapter's image cache while its list is flinging and resumes it on any
 * other scroll state change; onScroll does nothing.
 */
package com.valtatix.tubar.views2;

import android.widget.AbsListView;

import com.valtatix.tubar.manager.cache.ImageCache;

class PicSearchTabScrollListener implements AbsListView.OnScrollListener {
    final PicSearchActivity outer;

    PicSearchTabScrollListener(PicSearchActivity activity) {
        outer = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only SCROLL_STATE_FLING pauses; idle and touch scrolling both resume, so images start
        // loading again once the fling ends. A null adapter or null cache leaves the cache
        // untouched.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            if (outer.resultAdapter != null) {
                ImageCache cache = outer.resultAdapter.getImageCache();
                if (cache != null)
                    cache.setPaused(true);
            }
        } else if (outer.resultAdapter != null) {
            ImageCache cache = outer.resultAdapter.getImageCache();
            if (cache != null)
                cache.setPaused(false);
        }
    }
}
