/*
 * Updates the auto-capture setting for a path on a background thread. It tells the callback first
 * through onModeReset, then through onModeChanged with the result.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.callback.ModeCallback;

class CheckFlagTask implements Runnable {
    final RequestManager owner;
    private final ModeCallback callback;
    private final String path;
    private final boolean flag;

    CheckFlagTask(RequestManager requestManager, ModeCallback modeCallback, String s, boolean flag) {
        owner = requestManager;
        callback = modeCallback;
        path = s;
        this.flag = flag;
    }

    @Override
    public void run() {
        try {
            if (callback != null) {
                // onModeReset fires before the request. If the request then throws,
                // onModeChanged(false) follows, and the stack trace is printed.
                callback.onModeReset();
            }
            boolean success = ApiClient.getInstance(owner.context).updateBarAutoCapture(path, flag);
            if (callback != null) {
                callback.onModeChanged(success);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onModeChanged(false);
            }
        }
    }
}
