/*
 * Runs on TouchImageFragment's handler to show a decoded bitmap. It hides the web view and the
 * placeholder view, shows the touch image view, sets the bitmap and then calls loadGifImage.
 * FragmentImageCallback creates it with the loader's cache flag and bitmap.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.view.View;

import com.valtatix.tubar.util.DeviceHelper;

class FragmentBitmapRunnable implements Runnable {
    @Override
    public void run() {

        // A null activity means the fragment is no longer attached, so no view is touched.
        if (owner.fragment.getActivity() == null) {
            return;
        }
        // Only a non-cached result passes the touch image view to recycleImageView before the new
        // bitmap is set; a cached one skips that step.
        if (!cached) {
            DeviceHelper
                    .recycleImageView(owner.fragment.touchImageView);
        }

        owner.fragment.webView.setVisibility(View.GONE);
        owner.fragment.touchImageView.setVisibility(View.VISIBLE);
        owner.fragment.placeholderView.setVisibility(View.GONE);

        owner.fragment.touchImageView.setImageBitmap(bitmap);
        owner.fragment.loadGifImage();

    }

    private final boolean cached;
    private final Bitmap bitmap;
    final FragmentImageCallback owner;

    FragmentBitmapRunnable(FragmentImageCallback fragmentimagecallback,
                           boolean flag, Bitmap bitmap1) {
        super();
        this.owner = fragmentimagecallback;
        this.cached = flag;
        this.bitmap = bitmap1;
    }
}
