/*
 * Runnable built around a VerifyRequestCallback that, when run, shows a fixed message as a toast
 * with the warning icon.
 */
package com.valtatix.tubar.views3;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;

class NetworkErrorTask implements Runnable {
    final VerifyRequestCallback holder;

    NetworkErrorTask(VerifyRequestCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        TuBarApp.getInstance().showIconToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc", R.drawable.icon_toast_warning);
    }
}
