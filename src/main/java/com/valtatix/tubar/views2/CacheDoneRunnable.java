/*
 * After a successful cache clear, dismisses the dialog if it is showing, resets the size label to
 * "0M" and shows a result toast.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.TuBarApp;

class CacheDoneRunnable implements Runnable {
    @Override
    public void run() {
        if(this.callback.fragment.cacheDialog != null && this.callback.fragment.cacheDialog.isShowing()) {
            this.callback.fragment.cacheDialog.dismiss();
        }

        // The size is not measured again; the label is simply set to zero.
        this.callback.fragment.cacheSizeView.setText("0M");
        TuBarApp.getInstance().showResourceToast(2131361819, 2130837961);
    }

    CacheDoneRunnable(CacheCallback callback) {
        this.callback = callback;
    }

    final CacheCallback callback;
}
