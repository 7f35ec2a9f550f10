/*
 * Shares a post's picture details on its own thread when an access token is present, then reads
 * the "status" field of the JSON reply. "ok" means onSuccess, and any other non-empty status means
 * onFailure.
 */
package com.valtatix.tubar.manager.account;

import android.text.TextUtils;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.callback.DeleteCallback;
import com.valtatix.tubar.model.Post;

import org.json.JSONObject;

class ShareTask extends Thread {
    final RequestManager owner;
    private final Post item;
    private final String text;
    private final DeleteCallback callback;

    ShareTask(RequestManager requestManager, Post post, String namespace, DeleteCallback deleteCallback) {
        owner = requestManager;
        item = post;
        text = namespace;
        callback = deleteCallback;
    }

    public void run() {
        try {
            String token = AppManager.getInstance(owner.context).getAccessToken();
            if (token != null) {
                // From here the variable holds the reply text, not the access token; the token
                // itself is only checked for null. A missing author is sent as an empty uid.
                token = ApiClient.getInstance(owner.context).sharePictureDetail(
                        item.source.id,
                        text,
                        item.filterUrl,
                        item.createdAt,
                        item.author == null ? "" : item.author.uid);
                String status = new JSONObject(token).optString("status");
                // No callback is made for an empty or missing status, a null token or an
                // exception, including unparsable JSON. Exceptions are only printed.
                if (!TextUtils.isEmpty(status)) {
                    if ("ok".equals(status)) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    } else if (callback != null) {
                        callback.onFailure();
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
