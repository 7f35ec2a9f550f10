/*
 * Runs on the fragment's handler after CommentActionCallback reports a removed draft. It clears
 * the draft's sending flag, refreshes the adapter, and switches the footer from its text to the
 * more link.
 */
package com.valtatix.tubar.views;

import android.widget.TextView;

import com.valtatix.tubar.model.comment.CommentDraft;

class CommentAddedTask implements Runnable {
    final CommentActionCallback callback;
    private final CommentDraft comment;

    CommentAddedTask(CommentActionCallback callback, CommentDraft comment) {
        this.callback = callback;
        this.comment = comment;
    }

    @Override
    public void run() {
        try {
            // The sending flag is cleared only when an adapter exists, because the refresh that
            // shows the change needs one.
            if (callback.fragment.listAdapter != null) {
                comment.sending = false;
                callback.fragment.listAdapter.notifyDataSetChanged();
            }
            callback.fragment.footerText.setVisibility(TextView.GONE);
            callback.fragment.moreText.setVisibility(TextView.VISIBLE);
        } catch (Exception ste) {
            ste.printStackTrace();
        }
    }
}
