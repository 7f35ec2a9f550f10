/*
 * After a failed cache clear, dismisses the dialog if it is showing and shows a toast; the size
 * label is left unchanged.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.TuBarApp;

class CacheFailRunnable implements Runnable {
    @Override
    public void run() {
        if(this.callback.fragment.cacheDialog != null && this.callback.fragment.cacheDialog.isShowing()) {
            this.callback.fragment.cacheDialog.dismiss();
        }

        TuBarApp.getInstance().showResourceToast(2131361820, 2130837959);
    }

    CacheFailRunnable(CacheCallback callback) {
        this.callback = callback;
    }

    final CacheCallback callback;
}
