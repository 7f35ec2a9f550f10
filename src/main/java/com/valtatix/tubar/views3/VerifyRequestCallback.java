/*
 * Carries the reply to a code submitted by VerifyButtonListener back to VerificationCodeActivity's
 * handler: onDetailStart posts NetworkErrorTask and onDetailLoaded posts VerifyResultTask with the
 * response.
 */
package com.valtatix.tubar.views3;

import com.valtatix.tubar.manager.callback.DetailCallback;
import com.valtatix.tubar.model.IntRange;

class VerifyRequestCallback implements DetailCallback {

    final VerifyButtonListener clickListener;

    VerifyRequestCallback(VerifyButtonListener listener2) {
        this.clickListener = listener2;
    }

    @Override
    public void onDetailStart() {
        this.clickListener.activity.handler.post(new NetworkErrorTask(this));
    }

    @Override
    public void onDetailLoaded(IntRange response) {
        this.clickListener.activity.handler.post(new VerifyResultTask(this, response));
    }
}
