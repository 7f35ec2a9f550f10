/*
 * Hides the fragment's progress indicator, then shows a message toast from a string resource. The
 * fragment is reached through UpdateCheckCallback.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.TuBarApp;

class ShowToastRunnable implements Runnable {
    final UpdateCheckCallback owner;

    ShowToastRunnable(UpdateCheckCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.fragment.dismissProgress();
        TuBarApp.getInstance().showMessageToast(2131361834);
    }
}
