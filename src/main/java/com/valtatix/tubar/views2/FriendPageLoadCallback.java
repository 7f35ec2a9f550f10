/*
 * Receives album pages for the second tab and posts a PageLoadSuccessTask or a PageLoadErrorTask
 * to the activity's handler.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.manager.callback.SortCallback;

import java.util.ArrayList;

class FriendPageLoadCallback implements SortCallback {
    final FriendHomeActivity activity;
    /**
     * Holds the last page this callback appended, so PageLoadSuccessTask can remove it before
     * adding a newer one.
     */
    ArrayList previousItems;
    /**
     * true marks a footer load-more; false marks a reload from the first page.
     */
    boolean refresh;

    public FriendPageLoadCallback(FriendHomeActivity activity, boolean refresh) {
        this.previousItems = null;
        this.refresh = false;
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSortApplied(ArrayList items, boolean priority, int requestId, boolean isFirstTime) {
        // priority becomes PageLoadSuccessTask's append flag; requestId and isFirstTime are not
        // used.
        this.activity.handler.post(new PageLoadSuccessTask(this, items, priority));
    }

    @Override
    public void onSortChanged(int errcode) {
        this.activity.handler.post(new PageLoadErrorTask(this, errcode));
    }
}
