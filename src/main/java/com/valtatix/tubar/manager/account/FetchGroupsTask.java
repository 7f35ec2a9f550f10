/*
 * Fetches the game list on a background thread and gives it to onSyncDone. When the result is null
 * or the call throws, it calls onSyncStart instead.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.callback.SyncCallback;

import java.util.ArrayList;

class FetchGroupsTask implements Runnable {

    final RequestManager owner;
    private final SyncCallback callback;

    FetchGroupsTask(RequestManager requestManager, SyncCallback syncCallback) {
        owner = requestManager;
        callback = syncCallback;
    }

    public void run() {
        try {
            ArrayList list = ApiClient.getInstance(owner.context).getGames();
            if (callback != null) {
                // An empty but non-null list still counts as a result and goes to onSyncDone.
                if (list != null) {
                    callback.onSyncDone(list);
                } else {
                    callback.onSyncStart();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onSyncStart();
            }
        }
    }
}
