/*
 * Shows the Sina Weibo auth-failed message, read from the fragment's resources, as an error toast;
 * SinaWeiboAuthCallback posts this task on onStop.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;

class SinaAuthFailTask implements Runnable {
    final SinaWeiboAuthCallback callback;

    SinaAuthFailTask(SinaWeiboAuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        TuBarApp.getInstance().showIconToast(this.callback.listener.fragment.getResources().getString(R.string.sinaweibo_auth_failed), R.drawable.ic_error);
    }
}
