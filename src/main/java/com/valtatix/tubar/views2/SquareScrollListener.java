/*
 * Pauses the adapter's image cache while the list flings and resumes it for every other scroll
 * state, so loading waits until scrolling slows.
 */
package com.valtatix.tubar.views2;

import android.widget.AbsListView;

import com.valtatix.tubar.manager.cache.ImageCache;

    class SquareScrollListener implements AbsListView.OnScrollListener {
        final SquareView squareView;

        SquareScrollListener(SquareView squareview) {
            squareView = squareview;
        }

        public void onScroll(AbsListView abslistview, int i, int j, int k) {
        }

        /**
         * Both the adapter and its cache can be null, and in that case the call changes nothing.
         */
        public void onScrollStateChanged(AbsListView abslistview, int i) {
            // 2 is SCROLL_STATE_FLING: pause image loading while flinging
            if (i == 2) {
                if (squareView.adapter != null) {
                    ImageCache imagecache = squareView.adapter.getImageCache();
                    if (imagecache != null)
                        imagecache.setPaused(true);
                }
            } else if (squareView.adapter != null) {
                ImageCache imagecache1 = squareView.adapter.getImageCache();
                if (imagecache1 != null)
                    imagecache1.setPaused(false);
            }
        }
    }
