/*
 * Runnable for finished loading that gives the confirm button the hot background, sets the done
 * hint text and hides the sync bar (4 is INVISIBLE). It then sets ready, which lets
 * BurnGuideClickListener start the burn.
 */
package com.valtatix.tubar.views3;

import com.valtatix.tubar.R;

class LoadDoneTask implements Runnable {
    final BurnGuideProgressListener holder;

    LoadDoneTask(BurnGuideProgressListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.fragment.confirmButton.setBackgroundResource(R.drawable.main_button_hot);
        holder.fragment.hintText.setText("\u52a0\u8f7d\u5b8c\u6210");
        holder.fragment.syncBar.setVisibility(4);
        holder.fragment.ready = true;
    }
}
