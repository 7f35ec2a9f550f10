/*
 * Submits a comment on the photo that is currently shown. Users who are not logged in get the
 * login dialog and nothing else happens. Otherwise the reply UI is hidden and the keyboard closed.
 * Then, if there is a current photo and the text is not empty, a CommentDraft is shown on the
 * activity at once, registered under a new CommentSubmitCallback, and sent through the photo
 * manager's share task.
 */
package com.valtatix.tubar.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.EventReporter;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.model.comment.CommentDraft;
import com.valtatix.tubar.util.DeviceHelper;

class CommentSubmitListener implements View.OnClickListener {
    final EnlargeActivity activity;

    CommentSubmitListener(EnlargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!AppManager.getUserManager(activity.getApplicationContext()).isLoggedIn()) {
            LoginDialog.start(activity, false);
            return;
        }
        activity.replyLayout.setVisibility(View.GONE);
        activity.replyBar.setVisibility(View.GONE);
        if (this.activity.albumInfo != null) {
            EventReporter.getInstance().reportDiscussByText(
                    this.activity.getApplicationContext(),
                    this.activity.albumInfo.albumId);
        }
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                            .getWindowToken(),
                    0);
        }
        // With no photos or a currentIndex of -1 there is nothing to comment on, so the click ends
        // here, after the reply UI is already hidden.
        if (activity.photos == null
                || activity.photos.size() <= 0
                || activity.currentIndex == -1) {
            return;
        }
        Post photo = activity.photos.get(activity.currentIndex);
        // The text is trimmed, so input made only of spaces counts as empty and shows a warning
        // toast without clearing the field.
        String text = activity.commentInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            TuBarApp.getInstance().showMessageToast(R.string.alarm_empty_text);
            return;
        }
        CommentDraft commentDraft = new CommentDraft();
        commentDraft.content = text;
        if (activity.replyTarget != null) {
            commentDraft.replyUserId = activity.replyTarget.author.uid;
        }
        commentDraft.user = AppManager.getUserManager(activity.getApplicationContext()).getCurrentUser();
        CommentSubmitCallback callback = new CommentSubmitCallback(this);
        // The draft is shown before the network call. Registering it with the callback is what
        // lets onDisconnected find and remove it.
        activity.addComment(commentDraft);
        activity.putComment(callback, commentDraft);
        // When there is no reply target, empty strings are sent as the reply text and the reply
        // user id.
        AppManager.getPhotoManager(activity.getApplicationContext()).startShareTask(text, photo,
                activity.replyTarget == null ? "" : activity.replyTarget.text,
                activity.replyTarget == null ? "" : activity.replyTarget.author.uid,
                AppManager.getConfig(activity.getApplicationContext()).isCommentPostToSina(), callback);
        DeviceHelper.playDingSound(activity.getApplicationContext());
        // The input and the reply target are cleared only after a send, so text that fails
        // validation stays in the field.
        activity.commentInput.setText("");
        activity.replyTarget = null;
        activity.replyBar.setVisibility(View.GONE);
    }
}
