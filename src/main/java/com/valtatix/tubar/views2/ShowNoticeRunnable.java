package com.valtatix.tubar.views2;

import com.valtatix.tubar.TuBarApp;

/**
 * Tied to a UpdateCheckCallback. It hides the fragment's progress before showing the icon toast.
 */
class ShowNoticeRunnable implements Runnable {
    final UpdateCheckCallback owner;

    ShowNoticeRunnable(UpdateCheckCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.fragment.dismissProgress();
        TuBarApp.getInstance().showResourceToast(2131361795, 2130837959);
    }
}
