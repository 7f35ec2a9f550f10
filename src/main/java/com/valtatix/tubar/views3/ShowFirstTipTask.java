/*
 * Runnable that makes pulseView visible and starts on it a scale-and-fade animation from
 * AnimationFactory, built with the arguments 2000 and 3.0f and no listener.
 */
package com.valtatix.tubar.views3;

import com.valtatix.tubar.util.AnimationFactory;

class ShowFirstTipTask implements Runnable {
    final BurnPicActivity activity;

    ShowFirstTipTask(BurnPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.pulseView.setVisibility(0);
        this.activity.pulseView.startAnimation(AnimationFactory.createScaleFadeAnimation(2000, 3.0f, null));
    }
}
