/*
 * Shows an icon toast with a string resource. It reaches the fragment's resources through
 * StatusCallback's owner.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.TuBarApp;

class ShowLoadErrorRunnable implements Runnable {
    final StatusCallback owner;

    ShowLoadErrorRunnable(StatusCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        TuBarApp.getInstance().showIconToast(this.owner.owner.fragment.getResources().getString(2131361989), 2130837959);
    }
}
