/*
 * Sends a list of ids to setInterestTags on a background thread and reports the result. A true
 * result calls onDragStart, while a false result or any exception calls onDragEnd. When the
 * callback is null, neither is called.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.callback.DragCallback;

import java.util.ArrayList;

class BatchSaveTask implements Runnable {

    final RequestManager owner;
    private final ArrayList ids;
    private final DragCallback callback;

    BatchSaveTask(RequestManager requestManager, ArrayList arraylist, DragCallback dragCallback) {
        owner = requestManager;
        ids = arraylist;
        callback = dragCallback;
    }

    public void run() {
        try {
            // The task hands the list over without copying it, so the caller should not change it
            // while the task runs.
            boolean success = ApiClient.getInstance(owner.context).setInterestTags(ids);
            if (callback != null && success) {
                callback.onDragStart();
            } else if (callback != null) {
                callback.onDragEnd();
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onDragEnd();
            }
        }
    }
}
