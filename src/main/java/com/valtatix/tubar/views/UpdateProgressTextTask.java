/*
 * ImageLoadProgressCallback.onProgress posts this runnable, which writes the loading label
 * followed by the percent, so 42 shows the label then 42%.
 */
package com.valtatix.tubar.views;

class UpdateProgressTextTask implements Runnable {
    final ImageLoadProgressCallback callback;
    private final int percent;

    UpdateProgressTextTask(ImageLoadProgressCallback callback, int percent) {
        this.callback = callback;
        this.percent = percent;
    }

    @Override
    public void run() {
        if (callback.fragment.titleView != null) {
            callback.fragment.titleView.setText("载入中..." + percent + "%");
        }
    }
}
