/*
 * Appends a finished batch to TouchPagerActivity2's picture list on the handler thread, keeps the
 * emptyPicture sentinel as the last entry, then refreshes the adapter.
 */
package com.valtatix.tubar.views;

import java.util.ArrayList;

@SuppressWarnings({"rawtypes"})
class AddItemsTask implements Runnable {
    final TouchPagerLoadListener2 listener;
    private final ArrayList list;

    AddItemsTask(TouchPagerLoadListener2 touchPagerLoadListener2, ArrayList arraylist) {
        listener = touchPagerLoadListener2;
        list = arraylist;
    }

    @Override
    public void run() {
        // Null or empty batches, and a picture list not yet taken from the application, are
        // ignored.
        if (list != null && list.size() > 0 && listener.activity.pictureList != null) {
            // The sentinel is removed before addAll and re-added after, so it stays last; e.g. [a,
            // b, S] plus [c] becomes [a, b, c, S] and currentPicture is c.
            if (listener.activity.pictureList.contains(listener.activity.emptyPicture)) {
                listener.activity.pictureList.remove(listener.activity.emptyPicture);
            }
            listener.activity.pictureList.addAll(list);
            listener.activity.pictureList.add(listener.activity.emptyPicture);
            listener.activity.currentPicture = listener.activity.pictureList.get(listener.activity.pictureList.size() - 2);
            listener.activity.adapter.notifyDataSetChanged();
        }
    }
}
