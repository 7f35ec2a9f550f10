/*
 * Forwards each touch on its view to the fragment's gesture detector and returns the detector's
 * result as the consumed flag.
 */
package com.valtatix.tubar.views;

import android.view.MotionEvent;
import android.view.View;

class PhotoTouchListener implements View.OnTouchListener {
    final EnlargeFragment fragment;

    PhotoTouchListener(EnlargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return fragment.gestureDetector.onTouchEvent(event);
    }
}
