/*
 * Click handler that disables resend first and then asks the activity to send the SMS code, so
 * resend is off from the moment of the tap.
 */
package com.valtatix.tubar.views3;

import android.view.View;

class VerifyButtonClickListener implements View.OnClickListener {
    final VerificationCodeActivity activity;

    VerifyButtonClickListener(VerificationCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.disableResend();
        this.activity.sendSmsCode();
    }
}
