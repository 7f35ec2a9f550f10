/*
 * Calls likePicture for a picture id on a background thread. It reports onSuccess for true and
 * onFailure for false or an exception. With a null callback the call still runs, but nothing is
 * reported.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.callback.DeleteCallback;

 class PrimaryActionTask implements Runnable {

    final TaskManager manager;
    private final String id;
    private final DeleteCallback callback;

    PrimaryActionTask(TaskManager taskManager, String s, DeleteCallback deleteCallback) {
        manager = taskManager;
        id = s;
        callback = deleteCallback;
    }

    public void run() {
        try {
            if (ApiClient.getInstance(manager.context).likePicture(id)) {
                if (callback != null) {
                    callback.onSuccess();
                }
            } else if (callback != null) {
                callback.onFailure();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure();
            }
        }
    }
}
