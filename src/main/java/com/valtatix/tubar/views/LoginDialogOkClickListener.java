/*
 * Confirm action of the dialog shown by CommentPostClickListener, which starts playback on the
 * owning fragment even without Wi-Fi.
 */
package com.valtatix.tubar.views;

import android.view.View;

class LoginDialogOkClickListener implements View.OnClickListener {
    final CommentPostClickListener listener;

    LoginDialogOkClickListener(CommentPostClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.fragment.startVideoPlayback();
    }
}
