/*
 * Fetches fresh details for one album on a background thread by sending its photo id, wrapped as a
 * one-element list, to getBarInfo. A non-null result goes to onItemClicked, while null or an
 * exception ends in onClickEmpty.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.callback.ItemClickCallback;
import com.valtatix.tubar.model.AlbumInfo;

import java.util.ArrayList;

class ResolveItemTask implements Runnable {

    final RequestManager owner;
    private final AlbumInfo item;
    private final ItemClickCallback callback;

    ResolveItemTask(RequestManager requestManager, AlbumInfo albumInfo, ItemClickCallback itemClickCallback) {
        owner = requestManager;
        item = albumInfo;
        callback = itemClickCallback;
    }

    public void run() {
        try {
            ArrayList list = new ArrayList();
            AlbumInfo info;
            // A null item or photo throws here and is reported through onClickEmpty in the catch.
            list.add(item.photo.id);
            info = ApiClient.getInstance(owner.context).getBarInfo(list);

            if (info != null) {
                if (callback != null)
                    callback.onItemClicked(info);
            } else if (callback != null) {
                callback.onClickEmpty();
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onClickEmpty();
            }
            e.printStackTrace();
        }
    }
}
