/*
 * Sets a bitmap on an image view when run from a handler. Unless animation was requested, it first
 * puts the view on a software layer through DeviceHelper.
 */
package com.valtatix.tubar.views2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.util.DeviceHelper;

class ImageSetRunnable2 implements Runnable {
    @Override
    public void run() {
        // animate holds the forceAnimate flag passed in by ImageLoadCallback3.
        if(!this.animate) {
            DeviceHelper.setSoftwareLayer(this.target);
        }

        this.target.setImageBitmap(this.bitmap);
    }

    ImageSetRunnable2(ImageLoadCallback3 callback, boolean animate, ImageView target, Bitmap bitmap) {
        this.callback = callback;
        this.animate = animate;
        this.target = target;
        this.bitmap = bitmap;
    }

    final ImageLoadCallback3 callback;
    private final boolean animate;
    private final ImageView target;
    private final Bitmap bitmap;
}
