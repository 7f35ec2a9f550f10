/*
 * Loads one page of bars matching a name by fetching everything up to that page and keeping only
 * its tail.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.callback.PagedCallback;

import java.util.ArrayList;

/**
 * Runnable that loads one page of the bars matching a name; pages count from 1.
 */
class FetchByNameTask implements Runnable {

    final RequestManager owner;
    private final String name;
    private final int pageSize;
    private final int page;
    private final PagedCallback callback;

    FetchByNameTask(RequestManager owner, String name, int pageSize, int page, PagedCallback callback) {
        this.owner = owner;
        this.name = name;
        this.pageSize = pageSize;
        this.page = page;
        this.callback = callback;
    }

    public void run() {
        try {
            // No offset is sent, so the task asks for every bar up to the end of this page. Page 3
            // of size 10 asks for 30 and keeps from index 20; if 25 come back, 5 remain.
            ArrayList bars = ApiClient.getInstance(owner.context).getBars(name, "", "", null, page * pageSize);
            int start = Math.max(page - 1, 0) * pageSize;
            // min keeps a short result from breaking subList, so fewer bars than start give an
            // empty page.
            ArrayList items = new ArrayList(bars.subList(Math.min(start, bars.size()), bars.size()));
            if (callback != null) {
                callback.onPageLoaded(items, page, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                // A failure is reported through onPagingStart.
                callback.onPagingStart();
            }
        }
    }
}
