/*
 * CommentLoadListener.onQueryStart posts this runnable to set the footer from the fragment's
 * current list. The more link shows when comments exist, the empty-state text shows when the list
 * is null or empty, and the loading spinner is hidden in both cases.
 */
package com.valtatix.tubar.views;

import android.view.View;
import android.widget.TextView;

class CommentEmptyStateTask implements Runnable {
    final CommentLoadListener listener;

    CommentEmptyStateTask(CommentLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Does nothing once the fragment is detached.
        if (listener.fragment.getActivity() != null) {
            if (listener.fragment.comments != null && listener.fragment.comments.size() > 0) {
                listener.fragment.footerText.setVisibility(TextView.GONE);
                listener.fragment.moreText.setVisibility(TextView.VISIBLE);
            } else {
                listener.fragment.footerText.setVisibility(TextView.VISIBLE);
                listener.fragment.moreText.setVisibility(TextView.GONE);
            }

            listener.fragment.footerLoading.setVisibility(View.GONE);
        }
    }
}
