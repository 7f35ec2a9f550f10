/*
 * Fetches the home summary through getPlazzaHome on a background thread and passes it to
 * onLinkResolved. When the summary is null or the request throws, it calls onLinkCleared.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.callback.LinkCallback;
import com.valtatix.tubar.model.CountSummary;

class FetchInfoTask implements Runnable {

    final RequestManager owner;
    private final LinkCallback callback;

    FetchInfoTask(RequestManager requestManager, LinkCallback linkCallback) {
        owner = requestManager;
        callback = linkCallback;
    }

    public void run() {
        try {
            // With a null callback the request still runs; only the reporting is skipped.
            CountSummary countSummary = ApiClient.getInstance(owner.context).getPlazzaHome();
            if (callback != null) {
                if (countSummary != null) {
                    callback.onLinkResolved(countSummary);
                } else {
                    callback.onLinkCleared();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onLinkCleared();
            }
        }
    }
}
