/*
 * Builds a repeating pulse animation: the view grows from its own size to endScale around its
 * center while fading from 0.8 alpha to fully transparent, and both parts restart forever.
 */
package com.valtatix.tubar.util;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

public class AnimationFactory {

    public static Animation createScaleFadeAnimation(int duration, final float endScale, Animation.AnimationListener listener) {
        // true makes the scale and the fade share the set's interpolator.
        AnimationSet animSet = new AnimationSet(true);
        Animation scaleAnim = new ScaleAnimation(1.0f, endScale,
                1.0f, endScale,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        Animation fadeAnim = new AlphaAnimation(0.8f, 0f);

        animSet.addAnimation(scaleAnim);
        animSet.addAnimation(fadeAnim);
        // The duration is set on the set, which applies it to both children, so they finish each
        // cycle together.
        animSet.setDuration(duration);

        scaleAnim.setRepeatCount(Animation.INFINITE);
        scaleAnim.setRepeatMode(Animation.RESTART);

        fadeAnim.setRepeatCount(Animation.INFINITE);
        fadeAnim.setRepeatMode(Animation.RESTART);

        if (listener != null) {
            animSet.setAnimationListener(listener);
        }

        return animSet;
    }
}
