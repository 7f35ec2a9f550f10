package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.model.AlbumInfo;

/**
 * Runnable that calls deleteBar with no callback.
 */
class DeleteItemTask implements Runnable {

    final RequestManager owner;
    private final AlbumInfo item;

    DeleteItemTask(RequestManager requestManager, AlbumInfo albumInfo) {
        owner = requestManager;
        item = albumInfo;
    }

    public void run() {
        try {
            // A null item does nothing; failures are only printed.
            if (item != null) {
                ApiClient.getInstance(owner.context).deleteBar(item.photo.id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
