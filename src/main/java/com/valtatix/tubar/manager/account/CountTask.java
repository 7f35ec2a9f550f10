/*
 * Fires a messages request and reports only whether it completed.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.callback.DeleteCallback;

/**
 * Runnable that asks the server for the signed-in user's messages and reports whether it
 * answered.
 */
class CountTask implements Runnable {

    final RequestManager owner;
    private final DeleteCallback callback;

    CountTask(RequestManager owner, DeleteCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public void run() {
        try {
            // The returned messages are discarded; success means only that the call did not throw.
            ApiClient.getInstance(owner.context).getMessages(null, null, 0);
            if (callback != null) {
                callback.onSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure();
            }
        }
    }
}
