/*
 * Runs the getTopBars search with a query, type and sort on a background thread and passes the
 * result to notifyLoaded. When the result is null or the call throws, it calls notifyLoadStart
 * instead.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.callback.LoadCallback;

import java.util.ArrayList;

class SearchTask implements Runnable {

    final RequestManager owner;
    private final String query;
    private final String type;
    private final String sort;
    private final LoadCallback callback;

    SearchTask(RequestManager requestManager, String text, String text1, String text2, LoadCallback callback) {
        owner = requestManager;
        query = text;
        type = text1;
        sort = text2;
        this.callback = callback;
    }

    public void run() {
        try {
            // The three strings are passed in the order the constructor received them. An empty
            // non-null result still goes to notifyLoaded.
            ArrayList list = ApiClient.getInstance(owner.context).getTopBars(query, type, sort);
            if (callback != null) {
                if (list != null) {
                    callback.notifyLoaded(list);
                } else {
                    callback.notifyLoadStart();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.notifyLoadStart();
            }
        }
    }
}
