/*
 * Receives album-page results for MyView's second tab and posts them to MyView's handler, an error
 * code as CommentPageFailTask and a list as CommentPageSuccessTask.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.manager.callback.SortCallback;

import java.util.ArrayList;

class MyViewCommentPageCallback implements SortCallback {
    /**
     * The page this callback appended last; CommentPageSuccessTask removes it before appending a
     * newer page.
     */
    ArrayList previousItems;
    final MyView outer;
    boolean loadMore;

    public MyViewCommentPageCallback(MyView myView, boolean loadMore) {
        outer = myView;
        this.loadMore = false;
        this.loadMore = loadMore;
    }

    @Override
    public void onSortChanged(int errorCode) {
        outer.handler.post(new CommentPageFailTask(this, errorCode));
    }

    @Override
    public void onSortApplied(ArrayList items, boolean hasMore, int total, boolean hasHistory) {
        outer.handler.post(new CommentPageSuccessTask(this, items, hasMore));
    }
}
