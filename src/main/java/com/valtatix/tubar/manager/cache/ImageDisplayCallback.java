/*
 * Callback that puts a decoded bitmap into an ImageView, or reports an enlarge failure for that
 * view.
 */
package com.valtatix.tubar.manager.cache;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageDisplayCallback {
    void setImageBitmap(ImageView imageView, Bitmap bitmap, int resourceId, boolean animate, boolean forceSize);

    void onEnlargeError(ImageView imageView);
}
