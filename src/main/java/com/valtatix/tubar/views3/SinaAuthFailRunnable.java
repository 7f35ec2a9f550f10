/*
 * Shows the bind-failed icon toast after a Sina Weibo authorization reports onStop.
 */
package com.valtatix.tubar.views3;

import com.valtatix.tubar.TuBarApp;

class SinaAuthFailRunnable
implements Runnable {
    final SinaAuthListener parent;

    SinaAuthFailRunnable(SinaAuthListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        TuBarApp.getInstance().showIconToast(this.parent.toggleListener.activity.getResources().getString(2131361989), 2130837959);
    }
}
