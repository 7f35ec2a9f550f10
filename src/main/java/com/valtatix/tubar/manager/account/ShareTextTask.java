/*
 * Creates a bar, then uploads its cover picture into it, stopping at the first step that fails.
 * When a callback is given, each outcome calls exactly one of its methods.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.callback.ShareCallback;
import com.valtatix.tubar.model.AlbumInfo;

/**
 * Runnable that creates a bar and uploads its cover picture into it. onShareItem gets the new
 * bar; onShareCancel means the server refused the name, onShareStart that the cover upload
 * failed, onShareEnd any other failure.
 */
class ShareTextTask implements Runnable {

    final RequestManager owner;
    private final String coverPath;
    private final String name;
    private final String description;
    private final ShareCallback callback;

    ShareTextTask(RequestManager owner, String coverPath, String name, String description, ShareCallback callback) {
        this.owner = owner;
        this.coverPath = coverPath;
        this.name = name;
        this.description = description;
        this.callback = callback;
    }

    public void run() {
        AlbumInfo album;
        try {
            album = ApiClient.getInstance(owner.context).createBar(name, description);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onShareEnd();
            }
            return;
        }
        // A null bar without an exception is the refused-name case.
        if (album == null) {
            if (callback != null) {
                callback.onShareCancel();
            }
            return;
        }
        try {
            // The upload targets the new bar's photo id and sends the device id taken from
            // AdManager.
            String did = AppManager.getAdManager(owner.context).getDid();
            ApiClient.getInstance(owner.context).uploadPicture(null, coverPath, album.photo.id, did);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                // On this path the bar has already been created, but the callback receives no
                // album for it.
                callback.onShareStart();
            }
            return;
        }
        if (callback != null) {
            callback.onShareItem(album);
        }
    }
}
