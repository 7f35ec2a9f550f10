/*
 * Turns one-finger gestures on a TouchImageView into calls on that view: drags move the image
 * through pan, and taps run the view's click.
 */
package com.valtatix.tubar.touch;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * One-finger drag pans the image; a tap is the view's click.
 */
class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {
	final TouchImageView owner;

	TouchGestureListener(TouchImageView owner) {
		this.owner = owner;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// Android gives scroll distances as the previous position minus the current one, so
		// negating them moves the image with the finger: a finger moving 20 px right gives
		// distanceX -20 and a pan of +20.
		owner.pan(-distanceX, -distanceY);
		return true;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// Returns what performClick returns, which is true when a click listener ran.
		return owner.performClick();
	}
}
