/*
 * Deletes one picture on the server on its own thread and reports the result.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.callback.DeleteCallback;
import com.valtatix.tubar.model.Post;

class DeletePictureThread extends Thread {

    final TaskManager holder;
    private final Post item;
    private final DeleteCallback callback;

    DeletePictureThread(final TaskManager holder, final Post item, final DeleteCallback callback) {
        super();
        this.holder = holder;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // The server's boolean decides the outcome, and a throw also reports failure. callback
            // is called without a null check here, so it must be given.
            if (ApiClient.getInstance(holder.context).deletePicture(item.source.id)) {
                callback.onSuccess();
            } else {
                callback.onFailure();
            }
        } catch (final Exception e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }
}
