/*
 * Loads the contents of one album on a background thread. It signals onViewReset, calls
 * getGameContents with the album's photo id, and passes a non-empty item list with its total to
 * onViewUpdated.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.api.result.PageData;
import com.valtatix.tubar.manager.callback.ViewCallback;
import com.valtatix.tubar.model.AlbumInfo;

import java.util.ArrayList;

class LoadPageTask implements Runnable {

    final RequestManager owner;
    private final ViewCallback callback;
    private final AlbumInfo item;

    LoadPageTask(RequestManager requestManager, ViewCallback viewCallback, AlbumInfo albumInfo) {
        owner = requestManager;
        callback = viewCallback;
        item = albumInfo;
    }

    public void run() {
        try {
            if (callback != null) {
                callback.onViewReset();
            }
            PageData pageData = ApiClient.getInstance(owner.context).getGameContents(item.photo.id);
            ArrayList items = pageData.items;
            if (items != null && items.size() >= 1) {
                if (callback != null) {
                    // This task always passes true as the third argument.
                    callback.onViewUpdated(items,pageData.total,true);
                }
            } else if (callback != null) {
                // An empty or null item list reports the code 45004 through onViewChanged. Any
                // exception, including one from a null item, photo or pageData, reports 0 instead,
                // so the two cases stay distinct.
                callback.onViewChanged(45004);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onViewChanged(0);
            }
        }
    }
}
