package com.valtatix.tubar.views3;

import com.valtatix.tubar.manager.callback.DetailCallback;
import com.valtatix.tubar.model.IntRange;

class VerifyRequestCallback implements DetailCallback {

    final VerifyButtonListener listener;

    VerifyRequestCallback(VerifyButtonListener listener2) {
        this.listener = listener2;
    }

    /**
     * Both events are posted to the activity's handler, so the tasks run on that handler's thread,
     * not the caller's.
     */
    @Override
    public void onDetailStart() {
        this.listener.activity.handler.post(new NetworkErrorTask(this));
    }

    @Override
    public void onDetailLoaded(IntRange response) {
        this.listener.activity.handler.post(new VerifyResultTask(this, response));
    }
}
