/*
 * Runs on TouchImageFragment2's handler to show a decoded bitmap. It hides the web view and the
 * loading view, shows the touch image view, sets the bitmap and then calls loadImage.
 * Fragment2ImageCallback creates it with the loader's cache flag and bitmap.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.view.View;

import com.valtatix.tubar.util.DeviceHelper;

class Fragment2BitmapRunnable implements Runnable {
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
        owner.fragment.loadingView.setVisibility(View.GONE);

        owner.fragment.touchImageView.setImageBitmap(bitmap);
        owner.fragment.loadImage();

    }

    private final boolean cached;
    private final Bitmap bitmap;
    final Fragment2ImageCallback owner;

    Fragment2BitmapRunnable(Fragment2ImageCallback Fragment2imagecallback,
                           boolean flag, Bitmap bitmap1) {
        super();
        this.owner = Fragment2imagecallback;
        this.cached = flag;
        this.bitmap = bitmap1;
    }
}
