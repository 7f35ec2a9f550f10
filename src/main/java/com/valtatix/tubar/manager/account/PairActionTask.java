/*
 * Runs on a background thread and maps the result of deleteComment to onSuccess or onFailure. An
 * exception also ends in onFailure, and a null callback skips reporting.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.callback.DeleteCallback;

 /**
  * Runnable that deletes the comment name of the picture id.
  */
 class PairActionTask implements Runnable {

    final TaskManager manager;
    private final String id;
    private final String name;
    private final DeleteCallback callback;

    PairActionTask(TaskManager taskManager, String str, String s, DeleteCallback deleteCallback) {
        manager = taskManager;
        id = str;
        name = s;
        callback = deleteCallback;
    }

    public void run() {
        try {
            // The arguments go in as (name, id), the reverse of the constructor's order.
            // TaskManager.startMarkTask passes its first string as id and its second as name.
            if (ApiClient.getInstance(manager.context).deleteComment(name, id)) {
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
