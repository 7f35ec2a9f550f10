/*
 * Fetches the top list through getTops on a background thread and passes it to onScanFinish. When
 * the result is null or the call throws, it calls onScanStart instead.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.callback.IndexScanCallback;

import java.util.ArrayList;

class FetchListTask implements Runnable {

    final RequestManager owner;
    private final IndexScanCallback callback;

    FetchListTask(RequestManager requestManager, IndexScanCallback indexScanCallback) {
        owner = requestManager;
        callback = indexScanCallback;
    }

    public void run() {
        try {
            ArrayList list = ApiClient.getInstance(owner.context).getTops();
            if (callback != null) {
                // An empty non-null list still goes to onScanFinish.
                if (list != null) {
                    callback.onScanFinish(list);
                } else {
                    callback.onScanStart();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onScanStart();
            }
        }
    }
}
