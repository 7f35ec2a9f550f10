/*
 * Shows the share-success toast with the success icon; it does not use the callback it holds, and
 * FriendFollowCallback posts it.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;

class FriendFollowSuccessTask implements Runnable {
    final FriendFollowCallback callback;

    FriendFollowSuccessTask(FriendFollowCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        TuBarApp.getInstance().showResourceToast(R.string.share_success, R.drawable.ic_success);
    }
}
