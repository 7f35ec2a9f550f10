/*
 * Sends a report for an id with extra parameters through reportGame on a background thread. A
 * returned PhotoInfo goes to onNoticeShown, while null or an exception ends in onNoticeClosed.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.callback.NoticeCallback;
import com.valtatix.tubar.model.PhotoInfo;

import java.util.LinkedHashMap;

class FetchModelTask implements Runnable {

    final RequestManager owner;
    private final String id;
    /**
     * The map is passed on as given, with its entries in insertion order.
     */
    private final LinkedHashMap params;
    private final NoticeCallback callback;

    FetchModelTask(RequestManager requestManager, String text, LinkedHashMap linkedhashmap, NoticeCallback noticecallback) {
        owner = requestManager;
        id= text;
        params = linkedhashmap;
        callback = noticecallback;
    }

    public void run() {
        try {
            PhotoInfo photoInfo = ApiClient.getInstance(owner.context).reportGame(id, params);
            if (photoInfo != null) {
                if (callback != null) {
                    callback.onNoticeShown(photoInfo);
                }
            } else if (callback != null) {
                callback.onNoticeClosed();
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onNoticeClosed();
            }
        }
    }
}
