/*
 * Image callback that draws each bitmap into the ImageView the loader names, by posting
 * Fragment2LoadRunnable to TouchImageFragment2's handler. Its error hook posts nothing.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.ImageDisplayCallback;

class Fragment2LoadCallback implements ImageDisplayCallback {

    @Override
    public void onEnlargeError(final ImageView bmv) {

    }

    @Override
    public void setImageBitmap(final ImageView bmv, final Bitmap bmp,
                               final int gifId, final boolean isRegion, final boolean isCache) {
        // The activity is checked here before posting and again in the runnable, because the
        // fragment can detach between the post and the run.
        if (fragment.getActivity() == null) {
            return;
        }

        fragment.handler.post(new Fragment2LoadRunnable(this, isCache, bmv, bmp));

    }

    Fragment2LoadCallback(final TouchImageFragment2 ref) {
        super();
        this.fragment = ref;
    }

    final TouchImageFragment2 fragment;
}
