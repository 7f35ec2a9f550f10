/*
 * Acts after every edit of the EnlargeActivity comment box; only afterTextChanged does anything,
 * and the other two callbacks are left empty.
 */
package com.valtatix.tubar.views;

import android.text.Editable;
import android.text.TextWatcher;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;

/**
 * Keeps the comment input at 140 characters at most; the excess is cut with a toast.
 */
class CommentTextWatcher implements TextWatcher {
    final EnlargeActivity activity;

    CommentTextWatcher(EnlargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable text) {
        if (text.length() > 140) {
            // Deleting from index 140 keeps characters 0 to 139, so a 150-character paste loses
            // its last 10. The delete fires this watcher again, and that pass sees exactly 140 and
            // stops.
            text.delete(140, text.length());
            TuBarApp.getInstance().showMessageToast(R.string.comment_max_len);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
