/*
 * Runs on the fragment's handler after a preview load. It calls DeviceHelper.recycleImageView on
 * the view unless the result came from the cache, and it sets no image.
 */
package com.valtatix.tubar.views;

import android.widget.ImageView;

import com.valtatix.tubar.util.DeviceHelper;

class PreviewDoneRunnable
implements Runnable {

    private final boolean fromCache;
    private final ImageView view;

    /* Owner listener */
    final ImagePreviewCallback owner;

    PreviewDoneRunnable(
            ImagePreviewCallback owner,
            boolean fromCache,
            ImageView view)
    {
        this.owner = owner;
        this.fromCache = fromCache;
        this.view = view;
    } /* PreviewDoneRunnable */

    @Override
    public void run()
    {
        if (!fromCache) {
            DeviceHelper.recycleImageView(view);
        }
    }

}
