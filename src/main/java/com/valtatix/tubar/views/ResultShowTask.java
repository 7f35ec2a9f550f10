/*
 * Passes a captured post to the activity's setCurrentPhoto when it runs, so the call can be posted
 * to a handler or the UI thread.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.model.Post;

class ResultShowTask implements Runnable {
    final EnlargeActivity activity;
    private final Post picture;

    ResultShowTask(EnlargeActivity activity, Post src) {
        this.activity = activity;
        this.picture = src;
    }

    @Override
    public void run() {
        activity.setCurrentPhoto(picture);
    }
}
