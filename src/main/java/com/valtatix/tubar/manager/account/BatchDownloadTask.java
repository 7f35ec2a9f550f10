/*
 * Runs one picture search and reports its start, its items or a status code through BatchCallback.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.api.result.PageData;
import com.valtatix.tubar.manager.callback.BatchCallback;
import com.valtatix.tubar.model.Post;

/**
 * Runnable that searches pictures by text, older than the picture last (optional). An empty
 * result reports 1 for a first page and 2 after last, a failure 0, through onBatchStatus.
 * The server sends its own picture sizes, so size and type are not sent.
 */
class BatchDownloadTask implements Runnable {

    final RequestManager owner;
    private final BatchCallback callback;
    private final String query;
    private final Post last;
    private final int count;

    BatchDownloadTask(RequestManager owner, BatchCallback callback, String query, Post last, int count, String size, String type) {
        this.owner = owner;
        this.callback = callback;
        this.query = query;
        this.last = last;
        this.count = count;
    }

    public void run() {
        if (callback != null) {
            // onBatchStart is called on the task's own thread, before the request.
            callback.onBatchStart();
        }
        PageData page = null;
        try {
            // The cursor is the source id of last. A null last or a null source means the first
            // page.
            page = ApiClient.getInstance(owner.context).findPictures(query,
                    last == null || last.source == null ? null : last.source.id, count);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request still runs with no callback; only the report is skipped.
        if (callback == null) {
            return;
        }
        // A thrown exception leaves page null and reports 0. For example, a first page with an
        // empty list reports 1.
        if (page == null || page.items == null) {
            callback.onBatchStatus(0);
        } else if (page.items.size() < 1) {
            callback.onBatchStatus(last == null ? 1 : 2);
        } else {
            callback.onBatchDone(page.items);
        }
    }
}
