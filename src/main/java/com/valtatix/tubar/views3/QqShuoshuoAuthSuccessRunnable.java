/*
 * Refreshes the burn activity's share-platform icons once QQ Shuoshuo binding succeeds.
 */
package com.valtatix.tubar.views3;

class QqShuoshuoAuthSuccessRunnable
implements Runnable {
    final QqShuoshuoAuthListener parent;

    QqShuoshuoAuthSuccessRunnable(QqShuoshuoAuthListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.toggleListener.activity.refreshShareIcons();
    }
}
