/*
 * CommentActionCallback.onItemAdded posts this runnable. It stamps the new comment, puts it at the
 * head of the fragment's list, rebinds the adapter, and updates both the count label and the
 * picture's stored comment count.
 */
package com.valtatix.tubar.views;

import android.view.View;
import android.widget.TextView;

import com.valtatix.tubar.model.comment.CommentDraft;
import com.valtatix.tubar.util.DeviceHelper;

class CommentInsertTask implements Runnable {
    final CommentActionCallback callback;
    private final CommentDraft comment;

    CommentInsertTask(CommentActionCallback callback, CommentDraft comment) {
        this.callback = callback;
        this.comment = comment;
    }

    @Override
    public void run() {
        try {
            // Marks the draft as a posted comment with zero likes, timed now through
            // DeviceHelper.formatHttpDate.
            comment.status=1;
            comment.likeCount=0;
            comment.createdAt = DeviceHelper.formatHttpDate(System.currentTimeMillis());
            // Index 0 puts the newest comment first, so a list of 4 becomes 5 and the label shows
            // 5 with its suffix.
            callback.fragment.comments.add(0, comment);
            callback.fragment.listAdapter.setItems(callback.fragment.comments);
            callback.fragment.footerText.setVisibility(TextView.GONE);
            callback.fragment.moreText.setVisibility(TextView.VISIBLE);
            callback.fragment.commentCountText.setText(DeviceHelper.formatCount(callback.fragment.comments.size()) + "条评论");
            if (callback.fragment.comments.size() == 0) {
                callback.fragment.commentCountText.setVisibility(View.GONE);
            } else {
                callback.fragment.commentCountText.setVisibility(View.VISIBLE);
            }
            // Keeps the picture's count in step with the list, so the two agree after the insert.
            callback.fragment.picture.commentCount = callback.fragment.comments.size();
        } catch (Exception ste) {
            ste.printStackTrace();
        }
    }
}
