/*
 * A click handler that closes the owning FriendHomeActivity by calling finish on it.
 */
package com.valtatix.tubar.views2;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
    final FriendHomeActivity activity;

    FinishClickListener2(FriendHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
