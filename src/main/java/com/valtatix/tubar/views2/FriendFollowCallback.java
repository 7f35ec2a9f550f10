/*
 * When the share manager ticks, posts a FriendFollowSuccessTask to the activity's handler so the
 * success toast is shown from the handler's thread.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.manager.callback.TickCallback;

class FriendFollowCallback implements TickCallback {
    final FriendFollowClickListener listener;

    FriendFollowCallback(FriendFollowClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTick() {
        this.listener.activity.handler.post(new FriendFollowSuccessTask(this));
    }
}
