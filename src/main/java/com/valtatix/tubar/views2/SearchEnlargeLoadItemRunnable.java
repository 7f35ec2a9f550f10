/*
 * Passes the stored post to the activity's updateActivePic when run, so that update can be posted
 * and done later.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.model.Post;

class SearchEnlargeLoadItemRunnable
        implements Runnable {
    final SearchEnlargeActivity activity;
    private final Post item;

    SearchEnlargeLoadItemRunnable(SearchEnlargeActivity activity, Post item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void run() {
        activity.updateActivePic(this.item);
    }
}
