/*
 * Closes the wall activity when a touch is lifted or cancelled, and returns true so every touch
 * event is consumed.
 */
package com.valtatix.tubar.views2;

import android.view.MotionEvent;
import android.view.View;

class FinishOnTouchListener implements View.OnTouchListener {
	final WallGuidActivity activity;

	FinishOnTouchListener(WallGuidActivity activity) {
		this.activity = activity;
	}

	public final boolean onTouch(View view, MotionEvent event) {
		switch(event.getAction()) {
		// Action 1 is MotionEvent.ACTION_UP and 3 is ACTION_CANCEL; down and move events finish
		// nothing.
		case 1:
			this.activity.finish();
			break;
		case 3:
			this.activity.finish();
		}

		return true;
	}
}
