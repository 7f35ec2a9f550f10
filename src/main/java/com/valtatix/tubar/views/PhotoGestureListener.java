/*
 * Supplies gesture callbacks to the fragment's detector: a double tap toggles the like, and a
 * confirmed single tap requests closing. Both report the event as handled.
 */
package com.valtatix.tubar.views;

import android.view.GestureDetector;
import android.view.MotionEvent;

class PhotoGestureListener extends GestureDetector.SimpleOnGestureListener {
    final EnlargeFragment fragment;

    PhotoGestureListener(EnlargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        fragment.toggleLike();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        fragment.requestClose();
        return true;
    }
}
