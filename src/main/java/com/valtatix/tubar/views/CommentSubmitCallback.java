/*
 * Reports how a comment submission ended. Success shows a confirmation toast. Failure removes the
 * draft that was added before sending, found through the comment that CommentSubmitListener
 * registered under this callback.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.callback.ConnectCallback;

class CommentSubmitCallback implements ConnectCallback {
    final CommentSubmitListener submitter;

    CommentSubmitCallback(CommentSubmitListener submitter) {
        this.submitter = submitter;
    }

    @Override
    public void onConnected() {
        TuBarApp.getInstance().showResourceToast(
                R.string.comment_submit_success, R.drawable.toast_correct);
    }

    @Override
    public void onDisconnected() {
        submitter.activity.removeComment(submitter.activity.getComment(this));
    }
}
