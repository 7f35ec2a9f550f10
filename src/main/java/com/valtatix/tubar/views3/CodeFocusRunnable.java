/*
 * Focuses the verification code field and asks the input method service to show the soft keyboard
 * for it, flag 2 being InputMethodManager.SHOW_FORCED.
 */
package com.valtatix.tubar.views3;

import android.view.inputmethod.InputMethodManager;

class CodeFocusRunnable implements Runnable {

    final VerificationCodeActivity activity;

    CodeFocusRunnable(VerificationCodeActivity activity2) {
        this.activity = activity2;
    }

    public void run() {
        this.activity.codeInput.requestFocus();
        this.activity.codeInput.setFocusable(true);
        ((InputMethodManager) this.activity.getSystemService("input_method")).showSoftInput(this.activity.codeInput, 2);
    }
}
