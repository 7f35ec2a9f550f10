/*
 * Posted by LoginCallback for any progress update. It hides the loading indicator and shows the
 * cannot-login-now string as a warning toast.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;

class LoginErrorToastTask implements Runnable {
    final LoginCallback owner;


    LoginErrorToastTask(LoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.hideLoading();
        TuBarApp.getInstance().showIconToast(
                owner.activity.getResources().getString(R.string.error_cannot_login_now),
                R.drawable.ic_toast_warning);
    }
}
