/*
 * Looks up picture info for a keyword on a background thread and passes the first result to
 * onSelectModel. A null list, an empty list or an exception each end in onSelectIndex(0).
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.callback.SelectCallback;
import com.valtatix.tubar.model.Post;

import java.util.ArrayList;

class FetchFirstTask implements Runnable {

    final TaskManager manager;
    private final String keyword;
    private final SelectCallback callback;

    FetchFirstTask(TaskManager taskManager, String s, SelectCallback selectCallback) {
        manager = taskManager;
        keyword = s;
        callback = selectCallback;
    }

    public void run() {
        try {
            ArrayList list = ApiClient.getInstance(manager.context).getPictureInfo(keyword);
            if (list == null) {
                if (callback != null) {
                    callback.onSelectIndex(0);
                }
            } else if (1 > list.size()) {
                if (callback != null) {
                    callback.onSelectIndex(0);
                }
            } else if (callback != null) {
                callback.onSelectModel((Post) list.get(0));
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onSelectIndex(0);
            }
        }
    }
}
