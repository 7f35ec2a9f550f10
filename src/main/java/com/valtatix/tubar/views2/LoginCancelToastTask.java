/*
 * Posted when login is cancelled. It hides the login activity's loading indicator and shows a
 * fixed toast with the warning icon.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;

class LoginCancelToastTask implements Runnable {
    final LoginCallback owner;


    LoginCancelToastTask(LoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.hideLoading();
        TuBarApp.getInstance().showIconToast("登录取消!", R.drawable.ic_toast_warning);
    }
}
