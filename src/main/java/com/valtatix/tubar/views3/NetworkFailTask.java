/*
 * Runnable for a closed notice that shows a plain toast. It then reopens the login dialog only if
 * the dialog exists, isn't already showing and the activity isn't finishing, so the dialog is
 * never shown twice or over a closing screen.
 */
package com.valtatix.tubar.views3;

import com.valtatix.tubar.TuBarApp;

class NetworkFailTask implements Runnable {
    final BurnPicCallback holder;

    NetworkFailTask(BurnPicCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        TuBarApp.getInstance().showToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25");
        if (this.holder.activity.loginDialog != null && !this.holder.activity.loginDialog.isShowing() && !this.holder.activity.isFinishing()) {
            this.holder.activity.loginDialog.show();
        }
    }
}
