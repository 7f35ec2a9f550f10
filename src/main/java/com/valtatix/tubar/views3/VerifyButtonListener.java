/*
 * Sends the typed verification code: an empty code only shows a prompt toast; otherwise the
 * loading dialog is shown and the account checks the code with the activity's phoneNumber and
 * lastCode, replying through VerifyRequestCallback.
 */
package com.valtatix.tubar.views3;

import android.text.TextUtils;
import android.view.View;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.AppManager;

class VerifyButtonListener implements View.OnClickListener {

    final VerificationCodeActivity activity;

    VerifyButtonListener(VerificationCodeActivity activity2) {
        this.activity = activity2;
    }

    public void onClick(View v) {
        String code = this.activity.codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            TuBarApp.getInstance().showIconToast("请输入验证码", R.drawable.icon_notice_doing);
            return;
        }
        // A null loadingDialog only skips the dialog; the request still goes out.
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.show();
        }
        // lastCode is sent with every attempt; VerifyResponseRunnable stores it from a reply's end
        // field.
        AppManager.getAccount(this.activity.getApplicationContext()).verifyCode(this.activity.phoneNumber, code, this.activity.lastCode, new VerifyRequestCallback(this));
    }
}
