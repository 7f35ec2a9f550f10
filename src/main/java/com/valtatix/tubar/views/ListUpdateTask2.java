/*
 * Merges a batch delivered to TouchPagerLoadListener into TouchPagerActivity's picture list on the
 * UI thread. Each batch replaces the previous one instead of piling up. The emptyPicture sentinel
 * stays last, and anchor is set to the last real picture. A hidden pager is revealed, and the
 * adapter is notified.
 */
package com.valtatix.tubar.views;

import android.view.View;

import java.util.ArrayList;

class ListUpdateTask2 implements Runnable {
    final TouchPagerLoadListener listener;
    private final ArrayList list;

    ListUpdateTask2(TouchPagerLoadListener touchPagerLoadListener, ArrayList arraylist) {
        listener = touchPagerLoadListener;
        list = arraylist;
    }

    @Override
    public void run() {
        if (list != null && list.size() > 0 && listener.activity.pictureList != null) {
            if (listener.activity.pictureList.contains(listener.activity.emptyPicture)) {
                listener.activity.pictureList.remove(listener.activity.emptyPicture);
            }
            // The previous batch is removed so the new one replaces it; e.g. [a, b, S] with
            // lastItems [b] and a new batch [c, d] becomes [a, c, d, S].
            if (listener.lastItems != null)
                listener.activity.pictureList.removeAll(listener.lastItems);
            listener.lastItems = list;
            listener.activity.pictureList.addAll(list);
            listener.activity.pictureList.add(listener.activity.emptyPicture);
            listener.activity.anchor = listener.activity.pictureList.get(listener.activity.pictureList.size() - 2);
            // The first batch to arrive un-hides the pager, and a saved index is restored 300 ms
            // later via ScrollToPositionTask2.
            if (listener.activity.viewPager.getVisibility() == View.GONE) {
                listener.activity.viewPager.setVisibility(View.VISIBLE);
                if (listener.activity.index != -1)
                    listener.activity.handler.postDelayed(new ScrollToPositionTask2(this), 300);
            }
            listener.activity.adapter.notifyDataSetChanged();
        }
    }
}
