/*
 * Checks the typed phone number and, when it passes, opens VerificationCodeActivity with it and
 * closes the phone screen.
 */
package com.valtatix.tubar.views3;

import android.text.TextUtils;
import android.view.View;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;

class PhoneSubmitListener implements View.OnClickListener {

    final PhoneVerificationActivity activity;

    PhoneSubmitListener(PhoneVerificationActivity activity2) {
        this.activity = activity2;
    }

    public void onClick(View v) {
        // Surrounding spaces are trimmed first, so " 12345678901 " passes as 11 characters.
        String phone = this.activity.phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            TuBarApp.getInstance().showIconToast("请输入手机号", R.drawable.icon_notice_doing);
        } else if (phone.length() != 11) {
            TuBarApp.getInstance().showIconToast("长度不正确", R.drawable.icon_notice_doing);
        } else {
            VerificationCodeActivity.start(this.activity, phone);
            this.activity.finish();
        }
    }
}
