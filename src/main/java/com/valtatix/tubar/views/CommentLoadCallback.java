/*
 * Forwards list results to the fragment's handler. A success hands the list to the player through
 * CommentListUpdateTask, and any error code resets the view to its image through
 * CommentRefreshTask.
 */
package com.valtatix.tubar.views;

import java.util.ArrayList;

import com.valtatix.tubar.manager.account.ListCallback;

class CommentLoadCallback implements ListCallback {
    final EnlargeFragment fragment;

    CommentLoadCallback(EnlargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int errorCode) {
        fragment.handler.post(new CommentRefreshTask(this));
    }

    @Override
    public void onSuccess(String url, final ArrayList list) {
        fragment.handler.post(new CommentListUpdateTask(this, list));
    }
}
