/*
 * Sets a loaded bitmap on its ImageView on the adapter's handler thread, first passing the view to
 * DeviceHelper.recycleImageView unless fromCache is true.
 */
package com.valtatix.tubar.views2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.util.DeviceHelper;

    class ImageSetRunnable3 implements Runnable {
        final PictureLoadCallback callback;
        /**
         * Holds the last boolean that PictureLoadCallback.setImageBitmap receives.
         */
        private final boolean fromCache;
        private final ImageView imageView;
        private final Bitmap bitmap;

        ImageSetRunnable3(PictureLoadCallback picutreloadcallback, boolean flag,
                          ImageView imageview, Bitmap bitmap1) {
            callback = picutreloadcallback;
            fromCache = flag;
            imageView = imageview;
            bitmap = bitmap1;
        }

        public void run() {
            if (!fromCache)
                DeviceHelper.recycleImageView(imageView);
            imageView.setImageBitmap(bitmap);
        }
    }
