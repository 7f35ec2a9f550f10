/*
 * Puts a loaded search-result bitmap into its ImageView on the adapter's handler thread. Without
 * the share flag, the view first goes through DeviceHelper.recycleImageView. Without the fling
 * flag, the activity's fade_in animation plays, so an image that arrives during a fling appears at
 * once.
 */
package com.valtatix.tubar.views2;

import android.graphics.Bitmap;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.util.DeviceHelper;

class SearchImageUpdate implements Runnable {
    final SearchImageLoadListener listener;
    private final ImageView target;
    private final Bitmap image;
    private final boolean skipFade;
    private final boolean skipPrep;

    SearchImageUpdate(SearchImageLoadListener listener, boolean skipPrep, ImageView target, Bitmap image, boolean skipFade) {
        this.listener = listener;
        this.skipPrep = skipPrep;
        this.target = target;
        this.image = image;
        this.skipFade = skipFade;
    }

    @Override
    public void run() {
        if (!skipPrep) {
            DeviceHelper.recycleImageView(target);
        }
        target.setImageBitmap(image);
        if (!skipFade) {
            target.startAnimation(AnimationUtils.loadAnimation(listener.adapter.activity, R.anim.fade_in));// the effect of fade in
        }
    }
}
