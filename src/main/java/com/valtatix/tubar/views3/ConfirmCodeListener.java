/*
 * Finishes VerificationCodeActivity on click, which removes it and shows whatever activity lies
 * below it.
 */
package com.valtatix.tubar.views3;

import android.view.View;

/**
 * Back button of the code entry screen: closes it.
 */
class ConfirmCodeListener implements View.OnClickListener {

    final VerificationCodeActivity activity;

    ConfirmCodeListener(VerificationCodeActivity activity2) {
        this.activity = activity2;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
