/*
 * On a click, hides the reply layout and the reply bar and closes the soft keyboard; text already
 * typed in the comment field stays.
 */
package com.valtatix.tubar.views;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardClickListener implements View.OnClickListener {
    final EnlargeActivity activity;

    HideKeyboardClickListener(EnlargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.replyLayout.setVisibility(View.GONE);
        activity.replyBar.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The focus check is needed because the keyboard is hidden through the focused view's
        // window token.
        if (activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                            .getWindowToken(),
                    0);
        }
    }
}
