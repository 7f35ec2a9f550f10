package com.valtatix.tubar.views;

/**
 * Writes the load percentage into TouchImageFragment's title view, and skips the write when that
 * view is null.
 */
class ProgressTextRunnable2 implements Runnable {
    @Override
    public void run() {

        if (owner.fragment.titleView != null) {

            // For percent 7 the text reads "载入中...7%"; the value is shown as given.
            owner.fragment.titleView.setText("载入中..." + percent + "%");
        }

    }

    private final int percent;
    final FragmentProgressCallback owner;

    ProgressTextRunnable2(FragmentProgressCallback fragmentprogresscallback,
                          int percent) {
        super();
        this.owner = fragmentprogresscallback;
        this.percent = percent;
    }
}
