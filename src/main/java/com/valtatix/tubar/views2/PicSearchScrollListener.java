/*
 * Pauses the picture adapter's image cache while the picture list is flinging and resumes it on
 * any other scroll state change; onScroll does nothing.
 */
package com.valtatix.tubar.views2;

import android.widget.AbsListView;

import com.valtatix.tubar.manager.cache.ImageCache;

class PicSearchScrollListener implements AbsListView.OnScrollListener {
    final PicSearchActivity outer;

    PicSearchScrollListener(PicSearchActivity activity) {
        outer = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only SCROLL_STATE_FLING pauses; idle and touch scrolling both resume, so loading
        // restarts as soon as a fling ends or the user takes over. A null adapter or cache is
        // skipped.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            if (outer.picAdapter != null) {
                ImageCache cache = outer.picAdapter.getLoader();
                if (cache != null)
                    cache.setPaused(true);
            }
        } else if (outer.picAdapter != null) {
            ImageCache cache = outer.picAdapter.getLoader();
            if (cache != null)
                cache.setPaused(false);
        }
    }
}
