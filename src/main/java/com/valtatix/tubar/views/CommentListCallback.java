/*
 * Receives comment-list view callbacks and hands them to the activity's UI thread: position
 * changes become a ScrollToPositionTask, and list updates become a ListUpdateTask.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.callback.ViewCallback;

import java.util.ArrayList;

class CommentListCallback implements ViewCallback {
    /**
     * The last list merged into photos, kept so ListUpdateTask can remove it before it adds the
     * next one.
     */
    ArrayList cachedList;
    final EnlargeActivity activity;

    CommentListCallback(EnlargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewReset() {
    }

    @Override
    public void onViewChanged(final int position) {
        activity.handler.post(new ScrollToPositionTask(this, position));
    }

    @Override
    public void onViewUpdated(final ArrayList list, int offset,
                              boolean loadMore) {
        this.activity.runOnUiThread(new ListUpdateTask(this, list));
    }
}
