/*
 * Sets a loaded bitmap on a given ImageView, running on the fragment's handler. It returns early
 * when the fragment has lost its activity; for a non-cached bitmap it first passes the view to
 * DeviceHelper.recycleImageView, then sets the bitmap.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.util.DeviceHelper;

class Fragment2LoadRunnable implements Runnable {
    @Override
    public void run() {
        if (owner.fragment.getActivity() == null) {
            return;
        }

        // Example: isCache false leads to recycleImageView(view) followed by setImageBitmap;
        // isCache true goes straight to setImageBitmap.
        if (!cached) {
            DeviceHelper.recycleImageView(view);
        }

        view.setImageBitmap(bitmap);

    }

    private final ImageView view;
    private final boolean cached;
    private final Bitmap bitmap;
    final Fragment2LoadCallback owner;

    Fragment2LoadRunnable(
            Fragment2LoadCallback Fragment2loadcallback, boolean flag,
            ImageView imageview, Bitmap bitmap1) {
        super();
        this.owner = Fragment2loadcallback;
        cached = flag;
        view = imageview;
        bitmap = bitmap1;
    }
}
