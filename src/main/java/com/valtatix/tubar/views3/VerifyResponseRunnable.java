/*
 * Reacts to a verification reply on VerificationCodeActivity's handler: it stores the reply's end
 * field as lastCode, then picks a toast and the resend state from its start field.
 */
package com.valtatix.tubar.views3;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.model.IntRange;

class VerifyResponseRunnable implements Runnable {

    final VerifyCodeCallback callback;
    private final IntRange response;

    VerifyResponseRunnable(VerifyCodeCallback callback2, IntRange intRange) {
        this.callback = callback2;
        this.response = intRange;
    }

    public void run() {
        // Stored before any branch, so every reply updates lastCode; an end of 5 becomes "5".
        this.callback.activity.lastCode = new StringBuilder(String.valueOf(this.response.end)).toString();
        // 202 shows a too-frequent toast and disables resend; 201, 401, 402 and 403 show the retry
        // toast and enable resend; any other start value only updates lastCode.
        if (this.response.start == 201) {
            TuBarApp.getInstance().showIconToast("啊哦,好像没有验证成功,再试一下吧…", R.drawable.icon_notice_done);
            this.callback.activity.enableResend();
        } else if (this.response.start == 202) {
            TuBarApp.getInstance().showIconToast("验证太频繁了,休息一下再试吧…", R.drawable.icon_notice_done);
            this.callback.activity.disableResend();
        } else if (this.response.start == 401) {
            TuBarApp.getInstance().showIconToast("啊哦,好像没有验证成功,再试一下吧…", R.drawable.icon_notice_done);
            this.callback.activity.enableResend();
        } else if (this.response.start == 402) {
            TuBarApp.getInstance().showIconToast("啊哦,好像没有验证成功,再试一下吧…", R.drawable.icon_notice_done);
            this.callback.activity.enableResend();
        } else if (this.response.start == 403) {
            TuBarApp.getInstance().showIconToast("啊哦,好像没有验证成功,再试一下吧…", R.drawable.icon_notice_done);
            this.callback.activity.enableResend();
        }
    }
}
