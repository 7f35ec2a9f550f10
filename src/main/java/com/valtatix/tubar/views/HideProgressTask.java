/*
 * ImageLoadProgressCallback.onComplete posts this runnable, which hides the progress title view,
 * if there is one, once the image load finishes.
 */
package com.valtatix.tubar.views;

import android.view.View;

class HideProgressTask implements Runnable {
    final ImageLoadProgressCallback callback;

    HideProgressTask(ImageLoadProgressCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.fragment.titleView != null) {
            callback.fragment.titleView.setVisibility(View.GONE);
        }
    }
}
