/*
 * Receives bitmaps for FriendBarAdapter rows and hands each one to a BarImageRunnable posted on
 * the adapter's handler, so the ImageView is changed on that handler's thread whatever thread the
 * loader calls back on; enlarge errors are ignored.
 */
package com.valtatix.tubar.views3;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.ImageDisplayCallback;

class BarImageCallback implements ImageDisplayCallback {

    final FriendBarAdapter adapter;

    BarImageCallback(FriendBarAdapter adapter2) {
        this.adapter = adapter2;
    }

    @Override
    public void setImageBitmap(ImageView imageView, Bitmap imageBitmap, int imageType, boolean fullFit, boolean cached) {
        // imageType and fullFit are dropped here; only the cached flag travels on, and it decides
        // whether recycleImageView runs.
        BarImageRunnable runnable = new BarImageRunnable(this, cached, imageView, imageBitmap);
        this.adapter.handler.post(runnable);
    }

    @Override
    public void onEnlargeError(ImageView imageView) {
    }
}
