/*
 * Runnable that passes one Post to TouchPagerActivity2.updateSelectedPicture on whichever thread
 * runs it.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.model.Post;

class ShowImageTask implements Runnable {
    final TouchPagerActivity2 activity;
    private final Post item;

    ShowImageTask(TouchPagerActivity2 touchPagerActivity2, Post post) {
        activity = touchPagerActivity2;
        item = post;
    }

    @Override
    public void run() {
        activity.updateSelectedPicture(item);
    }
}
