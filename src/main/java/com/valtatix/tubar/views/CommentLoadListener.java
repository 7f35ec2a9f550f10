/*
 * Bridges a comment query to the fragment's handler. Query start posts CommentEmptyStateTask to
 * set the footer, and the result posts CommentListRefreshTask to replace the list.
 */
package com.valtatix.tubar.views;

import java.util.ArrayList;

import com.valtatix.tubar.manager.callback.QueryCallback;

class CommentLoadListener implements QueryCallback {
    final EnlargeFragment fragment;

    CommentLoadListener(EnlargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onQueryStart() {
        fragment.handler.post(new CommentEmptyStateTask(this));
    }

    @Override
    public void onQueryResult(final ArrayList comments) {
        fragment.handler.post(new CommentListRefreshTask(this, comments));
    }
}
