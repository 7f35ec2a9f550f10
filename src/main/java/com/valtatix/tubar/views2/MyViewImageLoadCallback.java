/*
 * Receives bitmaps from the image loader for MyView and posts an ImageSetTask to MyView's handler,
 * which sets the bitmap with isStaticImage as its recycle flag; enlarge errors are ignored.
 */
package com.valtatix.tubar.views2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.ImageDisplayCallback;

class MyViewImageLoadCallback implements ImageDisplayCallback {
    final MyView outer;

    MyViewImageLoadCallback(MyView myView) {
        outer = myView;
    }

    @Override
    public void onEnlargeError(ImageView imageView) {
    }

    @Override
    public void setImageBitmap(ImageView photo, Bitmap cachedBitmap, int width, boolean fromCache, boolean isStaticImage) {
        outer.handler.post(new ImageSetTask(this, isStaticImage, photo, cachedBitmap));
    }
}
