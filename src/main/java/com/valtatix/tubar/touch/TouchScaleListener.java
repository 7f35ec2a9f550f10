/*
 * Turns each pinch step into a call to owner.zoom, passing that step's scale factor and the focus
 * point between the fingers.
 */
package com.valtatix.tubar.touch;

import android.view.ScaleGestureDetector;

/**
 * Two-finger pinch: zooms about the fingers' focus.
 */
class TouchScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	final TouchImageView owner;

	TouchScaleListener(TouchImageView owner) {
		this.owner = owner;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		owner.zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
		// Returning true tells the detector the step was used, so the next factor is measured from
		// this step's span.
		return true;
	}
}
