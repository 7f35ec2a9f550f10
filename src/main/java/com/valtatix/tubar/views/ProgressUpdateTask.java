/*
 * Sets the seek bar's range and position and the total and current time labels from one progress
 * report.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.util.DeviceHelper;

class ProgressUpdateTask implements Runnable {
    final PlayerCallback callback;
    private final int max;
    private final int progress;

    /**
     * The constructor takes the total first and the current time second, which is the order
     * PlayerCallback passes them.
     */
    ProgressUpdateTask(PlayerCallback callback, int src1, int src2) {
        this.callback = callback;
        this.max = src1;
        this.progress = src2;
    }

    @Override
    public void run() {
        callback.fragment.progressSeekBar.setMax(this.max);
        callback.fragment.progressSeekBar.setProgress(this.progress);
        callback.fragment.totalTimeView
                .setText(DeviceHelper.formatDuration(this.max) + "");
        // The current time shown is capped at the total. For example, a report of 95 against a
        // total of 90 shows the total.
        if (this.progress > this.max) {
            callback.fragment.currentTimeView
                    .setText(DeviceHelper.formatDuration(this.max) + "");
        } else {
            callback.fragment.currentTimeView
                    .setText(DeviceHelper.formatDuration(this.progress) + "");
        }
    }
}
