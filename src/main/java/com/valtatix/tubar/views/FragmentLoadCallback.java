/*
 * Image callback that draws each bitmap into the ImageView the loader names, by posting
 * FragmentLoadRunnable to TouchImageFragment's handler. Its error hook posts nothing.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.ImageDisplayCallback;

class FragmentLoadCallback implements ImageDisplayCallback {

    @Override
    public void onEnlargeError(final ImageView bmv) {

    }

    @Override
    public void setImageBitmap(final ImageView bmv, final Bitmap bmp,
                               final int gifId, final boolean isRegion, final boolean isCache) {
        // The activity is checked before posting and again in the runnable, since the fragment can
        // detach in between.
        if (fragment.getActivity() == null)
            return;
        fragment.handler.post(new FragmentLoadRunnable(this, isCache, bmv, bmp));
    }

    FragmentLoadCallback(final TouchImageFragment ref) {
        super();
        this.fragment = ref;
    }

    final TouchImageFragment fragment;
}
