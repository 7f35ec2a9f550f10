/*
 * Applies a finished ranking scan on the view's handler thread. Index 0 of the result holds the
 * ranked items, which fill the list adapter, and index 1 holds the cover items, which fill the
 * cover flow. The list is then given a height that holds every row at once, and the scroll view
 * returns to the top.
 */
package com.valtatix.tubar.views2;

import android.widget.LinearLayout;

import java.util.ArrayList;

class RankingDataApplier implements Runnable {
    final RankingLoadHandler listener;
    private final ArrayList result;

    RankingDataApplier(RankingLoadHandler listener, ArrayList result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        // The data can arrive after the user left the page: the view is no longer in its activity.
        if (listener.view.getActivity() == null) {
            return;
        }
        listener.view.items = (ArrayList) result.get(0);
        listener.view.coverItems = (ArrayList) result.get(1);

        if (listener.view.items != null && listener.view.items.size() > 0) {
            listener.view.listAdapter.setData(listener.view.items);
        }
        int size = listener.view.items.size();

        // Row height is 30% of screen width, truncated before multiplying by the item count. For
        // example, 1080 px wide with 5 items gives 324 × 5 = 1620 px.
        int height = (int)(listener.view.getResources().getDisplayMetrics().widthPixels*0.3F)* size;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)listener.view.rankingList.getLayoutParams();
        params.height = height;
        listener.view.rankingList.setLayoutParams(params);//set the height as the height of group sum

        if (listener.view.coverItems != null && listener.view.coverItems.size() > 0) {
            listener.view.coverAdapter.setItems(listener.view.coverItems);
            listener.view.coverFlow.setSelection(100);
        }
        listener.view.scrollView.scrollTo(0, 0);
    }
}
