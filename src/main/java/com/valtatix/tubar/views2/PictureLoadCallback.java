/*
 * Receives picture results for BarListAdapter rows and wraps each bitmap in an ImageSetRunnable3
 * posted to the adapter's handler.
 */
package com.valtatix.tubar.views2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.ImageDisplayCallback;

class PictureLoadCallback implements ImageDisplayCallback {
    final BarListAdapter adapter;

    PictureLoadCallback(BarListAdapter barlistadapter) {
        adapter = barlistadapter;
    }

    /**
     * Load errors are ignored, and the view keeps whatever it showed.
     */
    public void onEnlargeError(ImageView imageview) {
    }

    public void setImageBitmap(ImageView imageview, Bitmap bitmap, int i, boolean flag,
                               boolean flag1) {
        adapter.handler.post(new ImageSetRunnable3(this, flag1, imageview, bitmap));
    }
}
