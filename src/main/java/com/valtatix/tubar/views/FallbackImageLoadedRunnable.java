/*
 * Displays a bitmap delivered through ImageLoadFallbackCallback and sizes the fragment's image
 * layout to that bitmap.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.util.DeviceHelper;

class FallbackImageLoadedRunnable
implements Runnable {

    /* Property variables */
    private final boolean fromCache;
    private final ImageView view;
    private final Bitmap bitmap;

    /* Parent callback */
    final ImageLoadFallbackCallback owner;

    FallbackImageLoadedRunnable(
            ImageLoadFallbackCallback owner,
            boolean fromCache,
            ImageView view,
            Bitmap bitmap)
    {
        this.owner = owner;
        this.fromCache = fromCache;
        this.view = view;
        this.bitmap = bitmap;
    } /* FallbackImageLoadedRunnable */

    @Override
    public void run()
    {
        // DeviceHelper.recycleImageView runs on the view before its image is replaced, but only
        // when the bitmap did not come from the cache.
        if (!fromCache) {
            DeviceHelper.recycleImageView(view);
        }
        view.setImageBitmap(bitmap);
        // layoutImage takes height first, then width. A bitmap 300 wide and 200 tall passes (200,
        // 300).
        owner.fragment.layoutImage(bitmap.getHeight(), bitmap.getWidth());
        view.setBackgroundColor(0xFFFFFFFF);
    }

}
