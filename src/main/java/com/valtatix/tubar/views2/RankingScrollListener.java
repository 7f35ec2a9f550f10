/*
 * Pauses the list adapter's image loader while the list flings, and resumes it for any other
 * scroll state.
 */
package com.valtatix.tubar.views2;

import android.widget.AbsListView;

import com.valtatix.tubar.manager.cache.ImageCache;

class RankingScrollListener implements AbsListView.OnScrollListener {
    final RankingView view;

    RankingScrollListener(RankingView view) {
        this.view = view;
    }

    @Override
    public void onScroll(AbsListView absListView, int first, int count, int total) {
        // ignore
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int state) {
        // 2 is AbsListView.OnScrollListener.SCROLL_STATE_FLING, so idle and touch scrolling both
        // take the resume branch. If the adapter or its loader is absent, nothing changes.
        if (state == 2) {
            if(view.listAdapter!=null){
                ImageCache cache = view.listAdapter.getLoader();
                if(cache!=null){
                    cache.setPaused(true);//停止加载图请
                }
            }
        } else {
            if(view.listAdapter!=null){
                ImageCache cache = view.listAdapter.getLoader();
                if(cache!=null){
                    cache.setPaused(false);//开始加载图请
                }
            }
        }
    }
}
