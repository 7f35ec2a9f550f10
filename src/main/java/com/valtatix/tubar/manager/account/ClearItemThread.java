/*
 * Calls unsubscribeBar for the album's photo id on its own thread, with no callback. A null album
 * does nothing, and failures are only printed.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.model.AlbumInfo;

class ClearItemThread extends Thread {

    final RequestManager owner;
    private final AlbumInfo albumInfo;

    ClearItemThread(RequestManager requestManager, AlbumInfo info) {
        owner = requestManager;
        albumInfo = info;
    }

    public void run() {
        try {
            if (albumInfo != null) {
                ApiClient.getInstance(owner.context).unsubscribeBar(albumInfo.photo.id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
