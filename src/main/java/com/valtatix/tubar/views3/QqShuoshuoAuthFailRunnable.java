/*
 * Shows the bind-failed icon toast after a QQ Shuoshuo authorization reports onStop.
 */
package com.valtatix.tubar.views3;

import com.valtatix.tubar.TuBarApp;

class QqShuoshuoAuthFailRunnable
implements Runnable {
    final QqShuoshuoAuthListener parent;

    QqShuoshuoAuthFailRunnable(QqShuoshuoAuthListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        TuBarApp.getInstance().showIconToast(this.parent.toggleListener.activity.getResources().getString(2131361989), 2130837959);
    }
}
