/*
 * Drives the resend countdown on VerificationCodeActivity: each message 0 lowers
 * activity.countdown by one, shows it on the resend button and schedules the next tick a second
 * later, until the count reaches zero and enableResend() is called.
 */
package com.valtatix.tubar.views3;

import android.os.Handler;
import android.os.Message;

class CodeCountdownHandler extends Handler {

    final VerificationCodeActivity activity;

    CodeCountdownHandler(VerificationCodeActivity activity2) {
        this.activity = activity2;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // With countdown 3 the ticks show 2, 1 and 0 a second apart and the fourth tick
                // enables resend; messages other than 0 are ignored.
                if (this.activity.countdown <= 0) {
                    this.activity.enableResend();
                    return;
                }
                this.activity.countdown = this.activity.countdown - 1;
                this.activity.resendButton.setText("重新发送（" + this.activity.countdown + "）");
                this.activity.resendButton.setClickable(false);
                this.activity.handler.sendEmptyMessageDelayed(0, 1000);
                return;
            default:
                return;
        }
    }
}
