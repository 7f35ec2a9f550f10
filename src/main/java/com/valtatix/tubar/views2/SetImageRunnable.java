/*
 * Puts a loaded bitmap into an ImageView on the handler's thread. It may first pass the old image
 * to DeviceHelper.recycleImageView, and it may play an animation afterwards.
 */
package com.valtatix.tubar.views2;

import android.graphics.Bitmap;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.valtatix.tubar.util.DeviceHelper;

class SetImageRunnable implements Runnable {
    final ImageLoadCallback4 owner;
    private final boolean noFade;
    private final ImageView imageView;
    private final Bitmap bitmap;
    private final boolean noAnimation;

    SetImageRunnable(ImageLoadCallback4 owner, boolean noFade, ImageView imageView, Bitmap bitmap, boolean noAnimation) {
        this.owner = owner;
        this.noFade = noFade;
        this.imageView = imageView;
        this.bitmap = bitmap;
        this.noAnimation = noAnimation;
    }

    @Override
    public void run() {
        // Runs only when noFade is false.
        if (!this.noFade) {
            DeviceHelper.recycleImageView(this.imageView);
        }

        this.imageView.setImageBitmap(this.bitmap);
        if (!this.noAnimation) {
            // The animation is loaded through the grid adapter's activity each time.
            this.imageView.startAnimation(AnimationUtils.loadAnimation(this.owner.owner.activity, 2130968584));
        }

    }
}
