/*
 * Receives bitmaps for image views and posts each one to the settings fragment's handler, where
 * ImageSetRunnable2 sets it. Enlarge errors are ignored.
 */
package com.valtatix.tubar.views2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.ImageDisplayCallback;

class ImageLoadCallback3 implements ImageDisplayCallback {
    ImageLoadCallback3(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setImageBitmap(ImageView target, Bitmap bitmap, int frameWidth, boolean applyZoom, boolean forceAnimate) {
        // forceAnimate is passed on and decides whether a software layer is set first.
        this.fragment.handler.post(new ImageSetRunnable2(this, forceAnimate, target, bitmap));
    }

    @Override
    public void onEnlargeError(ImageView target) {
    }

    final SettingFragment fragment;
}
