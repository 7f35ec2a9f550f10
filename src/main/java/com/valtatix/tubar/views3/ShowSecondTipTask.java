/*
 * Runnable that makes pulseRing visible and starts on it a scale-and-fade animation from
 * AnimationFactory, built with the arguments 2000 and 3.0f and no listener.
 */
package com.valtatix.tubar.views3;

import com.valtatix.tubar.util.AnimationFactory;

class ShowSecondTipTask implements Runnable {
    final BurnPicActivity activity;

    ShowSecondTipTask(BurnPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.pulseRing.setVisibility(0);
        this.activity.pulseRing.startAnimation(AnimationFactory.createScaleFadeAnimation(2000, 3.0f, null));
    }
}
