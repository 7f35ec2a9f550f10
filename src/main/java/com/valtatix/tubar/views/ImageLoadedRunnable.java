/*
 * Shows a loaded bitmap in the view, sizes the fragment's image layout to its dimensions and
 * paints a white background behind it.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.util.DeviceHelper;

class ImageLoadedRunnable
implements Runnable {

    private final boolean fromCache;
    private final ImageView view;
    private final Bitmap bitmap;

    /* Owner */
    final ImageLoadCallback owner;

    ImageLoadedRunnable(
            ImageLoadCallback owner,
            boolean fromCache,
            ImageView view,
            Bitmap bitmap)
    {
        this.owner = owner;
        this.fromCache = fromCache;
        this.view = view;
        this.bitmap = bitmap;
    } /* ImageLoadedRunnable */

    @Override
    public void run()
    {
        // DeviceHelper.recycleImageView is skipped when the bitmap came from the cache.
        if (!fromCache) {
            DeviceHelper.recycleImageView(view);
        }
        view.setImageBitmap(bitmap);
        // Arguments are height, then width. A bitmap 640 wide and 480 tall calls layoutImage(480,
        // 640).
        owner.fragment.layoutImage(bitmap.getHeight(), bitmap.getWidth());
        view.setBackgroundColor(0xFFFFFFFF);
    }

}
