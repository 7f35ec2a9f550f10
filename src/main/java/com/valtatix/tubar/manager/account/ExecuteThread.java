/*
 * Runs a LoadPhotosTask for one post on its own thread by calling load() directly, so the load
 * runs on this new thread rather than the caller's.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.callback.QueryCallback;
import com.valtatix.tubar.manager.task.LoadPhotosTask;
import com.valtatix.tubar.model.Post;

class ExecuteThread extends Thread {

    /**
     * Only the manager's context is taken from it.
     */
    final TaskManager manager;
    private final Post item;
    private final QueryCallback callback;

    ExecuteThread(TaskManager taskManager, Post post, QueryCallback queryCallback) {
        manager = taskManager;
        item = post;
        callback = queryCallback;
    }

    public void run() {
        LoadPhotosTask loadPhotosTask = new LoadPhotosTask(manager.context, item, callback);
        loadPhotosTask.load();
    }
}
