/*
 * Focuses the phone number field and asks the input method service to show the soft keyboard for
 * it, flag 2 being InputMethodManager.SHOW_FORCED.
 */
package com.valtatix.tubar.views3;

import android.view.inputmethod.InputMethodManager;

class PhoneFocusRunnable implements Runnable {

    final PhoneVerificationActivity activity;

    PhoneFocusRunnable(PhoneVerificationActivity activity2) {
        this.activity = activity2;
    }

    public void run() {
        this.activity.phoneInput.requestFocus();
        this.activity.phoneInput.setFocusable(true);
        ((InputMethodManager) this.activity.getSystemService("input_method")).showSoftInput(this.activity.phoneInput, 2);
    }
}
