/*
 * Shows a network error toast and re-enables resending on VerificationCodeActivity when
 * VerifyCodeCallback posts it on the activity's handler.
 */
package com.valtatix.tubar.views3;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;

class NetworkErrorRunnable implements Runnable {

    final VerifyCodeCallback callback;

    NetworkErrorRunnable(VerifyCodeCallback callback2) {
        this.callback = callback2;
    }

    public void run() {
        TuBarApp.getInstance().showIconToast("网络异常，请检查网络", R.drawable.icon_notice_done);
        this.callback.activity.enableResend();
    }
}
