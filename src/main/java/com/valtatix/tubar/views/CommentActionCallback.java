package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.callback.ItemCallback;
import com.valtatix.tubar.model.comment.CommentDraft;

class CommentActionCallback implements ItemCallback {
    final EnlargeFragment fragment;

    CommentActionCallback(EnlargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemAdded(final CommentDraft comment) {
        // Both callbacks post to the handler so the list and views are changed on the handler's
        // thread. An added comment goes to the top of the open page's list.
        fragment.handler.post(new CommentInsertTask(this, comment));
    }

    @Override
    public void onItemRemoved(final CommentDraft comment) {
        fragment.handler.post(new CommentAddedTask(this, comment));
    }
}
