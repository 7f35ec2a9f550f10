/*
 * Declares add and remove events, each carrying one CommentDraft.
 */
package com.valtatix.tubar.manager.callback;

import com.valtatix.tubar.model.comment.CommentDraft;

public interface ItemCallback {
    void onItemAdded(CommentDraft item);

    void onItemRemoved(CommentDraft item);
}
