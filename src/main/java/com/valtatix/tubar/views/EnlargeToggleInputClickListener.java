/*
 * Click handler that switches the enlarge screen between typed input and the hold-to-talk action
 * button. When the text bar is showing, it hides the bar, the send button and the keyboard, then
 * saves comment style 1. Otherwise it requires a login first. A logged-in user gets the text bar,
 * the send button, a focused comment field and the keyboard, and style 0 is saved.
 */
package com.valtatix.tubar.views;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valtatix.tubar.manager.AppManager;

class EnlargeToggleInputClickListener implements View.OnClickListener {
    final EnlargeActivity activity;

    EnlargeToggleInputClickListener(final EnlargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // The input bar's visibility is the only state read, and it alone decides which way the
        // toggle goes.
        if (this.activity.inputBar.getVisibility() == View.VISIBLE) {
            this.activity.inputBar.setVisibility(View.GONE);
            this.activity.sendButton.setVisibility(View.GONE);
            this.activity.actionButton.setVisibility(View.VISIBLE);
            this.activity.toggleButton.setBackgroundResource(2130837736);
            final InputMethodManager inputManager = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hiding the keyboard needs the window token of a focused view, so nothing is hidden
            // when no view has focus.
            if (this.activity.getCurrentFocus() != null) {
                inputManager.hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), 0);
            }
            AppManager.getSettingsStore(this.activity.getApplicationContext()).setCommentStyle(1);
        } else if (!AppManager.getLoginManager(this.activity.getApplicationContext()).isLoggedIn()) {
            LoginDialog.start(this.activity, false);
        } else {
            AppManager.getSettingsStore(this.activity.getApplicationContext()).setCommentStyle(0);
            this.activity.inputBar.setVisibility(View.VISIBLE);
            this.activity.sendButton.setVisibility(View.VISIBLE);
            this.activity.toggleButton.setBackgroundResource(2130837735);
            this.activity.actionButton.setVisibility(View.GONE);
            // The comment field is focused before the keyboard is requested for it.
            this.activity.commentInput.requestFocus();
            this.activity.commentInput.setFocusable(true);
            ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.activity.commentInput, 2);
        }
    }
}
