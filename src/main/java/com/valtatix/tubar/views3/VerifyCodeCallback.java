/*
 * Forwards a verification request's callbacks to VerificationCodeActivity's handler: onDetailStart
 * posts NetworkErrorRunnable, which shows the network toast and enables resend, and onDetailLoaded
 * posts VerifyResponseRunnable with the reply.
 */
package com.valtatix.tubar.views3;

import com.valtatix.tubar.manager.callback.DetailCallback;
import com.valtatix.tubar.model.IntRange;

class VerifyCodeCallback implements DetailCallback {

    final VerificationCodeActivity activity;

    VerifyCodeCallback(VerificationCodeActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onDetailStart() {
        this.activity.handler.post(new NetworkErrorRunnable(this));
    }

    @Override
    public void onDetailLoaded(IntRange response) {
        this.activity.handler.post(new VerifyResponseRunnable(this, response));
    }
}
