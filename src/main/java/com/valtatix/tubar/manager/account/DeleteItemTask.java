/*
 * Maps a true result to onSuccess and a false one to onFailure. An exception also ends in
 * onFailure, after its stack trace is printed.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.callback.DeleteCallback;
import com.valtatix.tubar.model.AlbumInfo;

/**
 * Runnable that calls deleteBar and reports the outcome to the callback.
 */
class DeleteItemTask implements Runnable {

    final RequestManager owner;
    private final AlbumInfo item;
    private final DeleteCallback callback;

    DeleteItemTask(RequestManager requestManager, AlbumInfo albumInfo, DeleteCallback deleteCallback) {
        owner = requestManager;
        item = albumInfo;
        callback = deleteCallback;
    }

    public void run() {
        try {
            // A null item does nothing.
            if (item != null) {
                // item.photo must be set. A null photo throws inside the try and is reported
                // through onFailure.
                if (ApiClient.getInstance(owner.context).deleteBar(item.photo.id)) {
                    // The callback is used without a null check, both here and in the catch, so
                    // callers must supply one.
                    callback.onSuccess();
                } else {
                    callback.onFailure();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }
}
