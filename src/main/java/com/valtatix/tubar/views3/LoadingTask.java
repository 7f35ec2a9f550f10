/*
 * Runnable for loading in progress that sets the in-progress hint text and makes the sync bar
 * visible; LoadDoneTask and LoadFailedTask hide the bar again.
 */
package com.valtatix.tubar.views3;

class LoadingTask implements Runnable {
    final BurnGuideProgressListener holder;

    LoadingTask(BurnGuideProgressListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.fragment.hintText.setText("\u594b\u529b\u52a0\u8f7d\u4e2d... ...");
        holder.fragment.syncBar.setVisibility(0);
    }
}
