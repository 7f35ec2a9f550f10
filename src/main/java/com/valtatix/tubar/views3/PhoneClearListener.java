/*
 * Empties the phone number field on PhoneVerificationActivity when the view it is attached to is
 * clicked.
 */
package com.valtatix.tubar.views3;

import android.view.View;

class PhoneClearListener implements View.OnClickListener {

    final PhoneVerificationActivity activity;

    PhoneClearListener(PhoneVerificationActivity activity2) {
        this.activity = activity2;
    }

    public void onClick(View v) {
        this.activity.phoneInput.setText("");
    }
}
