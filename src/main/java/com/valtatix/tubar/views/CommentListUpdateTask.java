/*
 * CommentLoadCallback.onSuccess posts this runnable, which hands the loaded list and the
 * fragment's seek listener to the player; the player must be non-null.
 */
package com.valtatix.tubar.views;

import java.util.ArrayList;

class CommentListUpdateTask implements Runnable {
    final CommentLoadCallback callback;
    private final ArrayList list;

    CommentListUpdateTask(CommentLoadCallback callback, ArrayList list) {
        this.callback = callback;
        this.list = list;
    }

    @Override
    public void run() {
        callback.fragment.player.play(list, callback.fragment.seekListener);
    }
}
