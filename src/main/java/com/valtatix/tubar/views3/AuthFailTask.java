/*
 * Runnable that reaches the activity through the binding callback and its click listener, then
 * shows the bind-failure string resource as a toast with the warning icon.
 */
package com.valtatix.tubar.views3;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;

class AuthFailTask implements Runnable {
    final QqWeiboAuthCallback holder;

    AuthFailTask(QqWeiboAuthCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        TuBarApp.getInstance().showIconToast(this.holder.holder.activity.getResources().getString(R.string.qq_weibo_bind_fail), R.drawable.icon_toast_warning);
    }
}
