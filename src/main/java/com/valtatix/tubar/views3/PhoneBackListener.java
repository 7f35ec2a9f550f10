/*
 * Finishes PhoneVerificationActivity on click, which removes it and shows whatever activity lies
 * below it.
 */
package com.valtatix.tubar.views3;

import android.view.View;

/**
 * Back button of the phone number screen: closes it.
 */
class PhoneBackListener implements View.OnClickListener {

    final PhoneVerificationActivity activity;

    PhoneBackListener(PhoneVerificationActivity activity2) {
        this.activity = activity2;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
