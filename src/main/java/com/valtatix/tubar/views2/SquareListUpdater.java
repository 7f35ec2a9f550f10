/*
 * Installs a banner list on SquareView and records clickable notices by position for
 * SquareItemClickListener.
 */
package com.valtatix.tubar.views2;

import android.text.TextUtils;

import java.util.ArrayList;

import com.valtatix.tubar.model.Notice;

class SquareListUpdater implements Runnable {
    final SquareListCallback callback;
    private final ArrayList items;

    SquareListUpdater(SquareListCallback squarelistcallback, ArrayList arraylist) {
        callback = squarelistcallback;
        items = arraylist;
    }

    public void run() {
        // A null or empty batch leaves the current banners as they are.
        if (items == null || items.size() <= 0)
            return;
        callback.squareView.bannerList = items;
        callback.squareView.bannerView.setBanners(items);
        // Keys are banner indexes; for example, notices with descriptions at positions 0 and 2 are
        // stored under keys 0 and 2.
        for (int i = 0; i < items.size(); i++)
            if (!TextUtils.isEmpty(((Notice) items.get(i)).description))
                callback.squareView.paramMap.put(i, (Notice) items.get(i));
    }
}
