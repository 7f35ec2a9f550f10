/*
 * Installs a banner list on TopListActivity and records clickable notices by position for
 * TopListItemClickListener.
 */
package com.valtatix.tubar.views2;

import android.text.TextUtils;

import java.util.ArrayList;

import com.valtatix.tubar.model.Notice;

class TopListUpdater implements Runnable {
    final TopListCallback callback;
    private final ArrayList items;

    TopListUpdater(TopListCallback toplistcallback, ArrayList arraylist) {
        callback = toplistcallback;
        items = arraylist;
    }

    public void run() {
        // A null or empty batch leaves the current banners as they are.
        if (items == null || items.size() <= 0)
            return;
        callback.topListActivity.bannerList = items;
        callback.topListActivity.bannerView.setBanners(items);
        // Keys are banner indexes; for example, notices with descriptions at positions 1 and 3 are
        // stored under keys 1 and 3.
        for (int i = 0; i < items.size(); i++)
            if (!TextUtils.isEmpty(((Notice) items.get(i)).description))
                callback.topListActivity.pending.put(i, (Notice) items.get(i));
    }
}
