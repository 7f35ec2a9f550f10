/*
 * Runnable that puts a loaded bitmap into an image view, and skips the update once the fragment no
 * longer has an activity.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.util.DeviceHelper;

class BitmapSetRunnable implements Runnable {
    final AdImageLoadCallback fragment;
    private final boolean recycle;
    private final ImageView imageView;
    private final Bitmap bitmap;

    BitmapSetRunnable(final AdImageLoadCallback fragment, final boolean recycle, final ImageView imageView, final Bitmap bitmap) {
        this.fragment = fragment;
        this.recycle = recycle;
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // A fragment detached from its activity has no screen to update, so the bitmap is not set.
        if (this.fragment.fragment.getActivity() != null) {
            // When recycle is false, the view first goes through DeviceHelper.recycleImageView
            // before the new bitmap is set.
            if (!this.recycle) {
                DeviceHelper.recycleImageView(this.imageView);
            }
            this.imageView.setImageBitmap(this.bitmap);
        }
    }
}
