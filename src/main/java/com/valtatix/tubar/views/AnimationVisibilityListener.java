/*
 * Shows the activity's toolbar when an animation starts and hides it when the animation ends,
 * whatever animation the listener is attached to.
 */
package com.valtatix.tubar.views;

import android.view.View;
import android.view.animation.Animation;

class AnimationVisibilityListener implements Animation.AnimationListener {
    final EnlargeActivity activity;

    AnimationVisibilityListener(EnlargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE also gives the toolbar's layout space back once the animation
        // finishes.
        activity.toolbar.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.toolbar.setVisibility(View.VISIBLE);
    }
}
