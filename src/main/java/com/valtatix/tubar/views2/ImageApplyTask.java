/*
 * Puts a loaded bitmap on a grid image view and is posted to the adapter's handler by
 * ImageLoadCallback2. It may first recycle the view's current image, then sets the new bitmap and
 * plays the imageview_anim animation.
 */
package com.valtatix.tubar.views2;

import android.graphics.Bitmap;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.util.DeviceHelper;

class ImageApplyTask implements Runnable {
    final ImageLoadCallback2 owner;

    private final boolean fromCache;
    private final ImageView view;
    private final Bitmap bitmap;

    ImageApplyTask(ImageLoadCallback2 owner, boolean fromCache,
                   ImageView view, Bitmap bitmap) {
        this.owner = owner;
        this.fromCache = fromCache;
        this.view = view;
        this.bitmap = bitmap;

    }

    @Override
    public void run() {
        // Recycling happens only when the flag is false. ImageLoadCallback2 passes its fromUrl
        // argument in as this flag.
        if (!fromCache) {
            // 0. recycle
            DeviceHelper.recycleImageView(view);
        }
        // 1. set bitmap
        view.setImageBitmap(bitmap);
        // 2. animate
        Animation animation = AnimationUtils.loadAnimation(owner.adapter.activity,
                R.anim.imageview_anim);
        view.startAnimation(animation);
    }
}
