/*
 * Runnable for failed loading that asks the guide activity to show its dialog, sets the failure
 * hint text and hides the sync bar. It leaves ready untouched.
 */
package com.valtatix.tubar.views3;

class LoadFailedTask implements Runnable {
    final BurnGuideProgressListener holder;

    LoadFailedTask(BurnGuideProgressListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        ((BurnPicGuidActivity) holder.fragment.getActivity()).showDialog();
        holder.fragment.hintText.setText("\u52a0\u8f7d\u5931\u8d25");
        holder.fragment.syncBar.setVisibility(4);
    }
}
