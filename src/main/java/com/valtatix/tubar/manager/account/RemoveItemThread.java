/*
 * Calls subscribeBar for the album's photo id on its own thread, with no callback. A null album
 * does nothing, and failures are only printed.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.model.AlbumInfo;

class RemoveItemThread extends Thread {

    final RequestManager owner;
    private final AlbumInfo item;

    RemoveItemThread(RequestManager requestManager, AlbumInfo albumInfo) {
        owner = requestManager;
        item = albumInfo;
    }

    public void run() {
        try {
            if (item != null) {
                ApiClient.getInstance(owner.context).subscribeBar(item.photo.id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
