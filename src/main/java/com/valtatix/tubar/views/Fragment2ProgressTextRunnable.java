/*
 * Writes the load percentage into TouchImageFragment2's info view, and skips the write when that
 * view is null.
 */
package com.valtatix.tubar.views;

class Fragment2ProgressTextRunnable implements Runnable {
    @Override
    public void run() {

        if (owner.fragment.infoView != null) {

            // For percent 45 the text reads "载入中...45%"; the value is shown as given, with no
            // clamping.
            owner.fragment.infoView.setText("载入中..." + percent + "%");
        }

    }

    private final int percent;
    final Fragment2ProgressCallback owner;

    Fragment2ProgressTextRunnable(Fragment2ProgressCallback fragmentprogresscallback,
                                  int percent) {
        super();
        this.owner = fragmentprogresscallback;
        this.percent = percent;
    }
}
