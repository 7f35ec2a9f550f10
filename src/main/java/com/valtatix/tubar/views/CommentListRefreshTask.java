/*
 * CommentLoadListener.onQueryResult posts this runnable. It replaces the fragment's comments with
 * the converted query result, then refreshes the adapter, count label, stored picture count and
 * footer. A null or empty result leaves the old list untouched and only shows the empty-state
 * footer.
 */
package com.valtatix.tubar.views;

import android.view.View;
import android.widget.TextView;

import com.valtatix.tubar.util.DeviceHelper;

import java.util.ArrayList;

class CommentListRefreshTask implements Runnable {
    final CommentLoadListener listener;
    /**
     * Raw query result, which EnlargeFragment.convertItemsFor turns into the fragment's item type.
     */
    private final ArrayList comments;

    CommentListRefreshTask(CommentLoadListener listener, ArrayList comments) {
        this.listener = listener;
        this.comments = comments;
    }

    @Override
    public void run() {
        if (listener.fragment.getActivity() != null) {
            if (comments != null && comments.size() > 0) {
                // Clearing first makes the list mirror the result instead of growing, so a result
                // of 3 gives a count of 3 however many comments were shown before.
                listener.fragment.comments.clear();
                listener.fragment.comments.addAll(EnlargeFragment.convertItemsFor(listener.fragment, comments));
                listener.fragment.listAdapter.setItems(listener.fragment.comments);
                listener.fragment.commentCountText.setText(DeviceHelper.formatCount(listener.fragment.comments.size()) + "条评论");
                if (listener.fragment.comments.size() == 0) {
                    listener.fragment.commentCountText.setVisibility(View.GONE);
                } else {
                    listener.fragment.commentCountText.setVisibility(View.VISIBLE);
                }
                listener.fragment.picture.commentCount = listener.fragment.comments.size();
                listener.fragment.footerText.setVisibility(TextView.GONE);
                listener.fragment.moreText.setVisibility(TextView.VISIBLE);
                listener.fragment.footerLoading.setVisibility(View.GONE);
            } else {
                listener.fragment.footerText.setVisibility(TextView.VISIBLE);
                listener.fragment.moreText.setVisibility(TextView.GONE);
                listener.fragment.footerLoading.setVisibility(View.GONE);
            }
        }
    }
}
