/*
 * Runs around an animation on the burn screen. While the animation plays, the activity's paused
 * flag is set. At its end the flag clears, the hint and result frame are made visible (0 is
 * VISIBLE) and showNext moves on.
 */
package com.valtatix.tubar.views3;

import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {
    final BurnPicActivity activity;

    AnimationEndListener(BurnPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.activity.paused = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.paused = false;
        this.activity.hintView.setVisibility(0);
        this.activity.resultFrame.setVisibility(0);
        this.activity.showNext();
    }
}
