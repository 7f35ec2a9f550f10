/*
 * Fetches the bars that collected a picture and hands over the list, or calls onListCleared when
 * the request throws.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.callback.ListCallback;

import java.util.ArrayList;

/**
 * Runnable that loads the bars that collected a picture.
 */
class LoadListTask implements Runnable {

    final RequestManager owner;
    private final String pictureId;
    private final ListCallback callback;

    LoadListTask(RequestManager owner, String pictureId, ListCallback callback) {
        this.owner = owner;
        this.pictureId = pictureId;
        this.callback = callback;
    }

    public void run() {
        try {
            ArrayList bars = ApiClient.getInstance(owner.context).getCollectingBars(pictureId);
            if (callback != null) {
                // The list is passed on unchanged, whether it is empty or not.
                callback.onListUpdated(bars);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onListCleared();
            }
        }
    }
}
