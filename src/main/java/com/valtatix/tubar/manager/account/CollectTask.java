/*
 * Sends one collect request through ApiClient on its own thread and turns the reply into success
 * or failure.
 */
package com.valtatix.tubar.manager.account;

import android.text.TextUtils;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.callback.DeleteCallback;
import com.valtatix.tubar.model.Post;

import org.json.JSONObject;

/**
 * Thread that collects a picture into one of the user's tubas and reports the server's status.
 */
class CollectTask extends Thread {
    final RequestManager owner;
    private final Post item;
    private final String thumbnail;
    private final String barId;
    private final String userName;
    private final DeleteCallback callback;

    CollectTask(RequestManager requestManager, Post post, String thumbnail, String barId, String userName, DeleteCallback deleteCallback) {
        owner = requestManager;
        item = post;
        this.thumbnail = thumbnail;
        this.barId = barId;
        this.userName = userName;
        callback = deleteCallback;
    }

    public void run() {
        // status starts empty, so an exception, an empty reply or a reply without a status all end
        // in onFailure.
        String status = "";
        try {
            // A post without a source throws inside the try block and so reports failure.
            String result = ApiClient.getInstance(owner.context).searchPictures(item.source.id, barId, item.kind, thumbnail, userName);
            if (!TextUtils.isEmpty(result)) {
                status = new JSONObject(result).optString("status");
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (callback != null) {
            // Only the exact status "ok" counts as success.
            if ("ok".equals(status)) {
                callback.onSuccess();
            } else {
                callback.onFailure();
            }
        }
    }
}
