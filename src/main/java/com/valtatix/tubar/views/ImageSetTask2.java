/*
 * Does the same job as ImageSetTask for FriendListAdapter's images. On the posting handler's
 * thread it recycles the view's old bitmap unless the new one is cached, sets the new bitmap and
 * scales it with FIT_XY.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.util.DeviceHelper;

class ImageSetTask2 implements Runnable {
    final ImageLoadCallback22 callback;
    private final ImageView view;
    private final Bitmap bitmap;
    private final boolean fromCache;

    ImageSetTask2(ImageLoadCallback22 imageloadcallback22, boolean flag,
        ImageView imageview, Bitmap bitmap1) {
        callback = imageloadcallback22;
        fromCache = flag;
        view = imageview;
        bitmap = bitmap1;
    }

    @Override
    public void run() {
        if (!fromCache) {
            DeviceHelper.recycleImageView(view);
        }
        // FIT_XY stretches the bitmap to the square size set by the adapter's item layout params.
        view.setImageBitmap(bitmap);
        view.setScaleType(ImageView.ScaleType.FIT_XY);

    }

}
