/*
 * Detects a vertical fling on the fragment's view: a downward fling shows the activity's toolbar
 * and an upward one hides it. The first MOVE of a gesture records the starting Y in dragOffset. On
 * UP, the tracker's speed and the distance from that start decide the direction. The listener
 * always returns false, so the view still handles every event.
 */
package com.valtatix.tubar.views;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

class SwipeTouchListener2 implements View.OnTouchListener {
    final EnlargeFragment fragment;

    SwipeTouchListener2(EnlargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (null == this.fragment.velocityTracker) {
            this.fragment.velocityTracker = VelocityTracker.obtain();
        }
        this.fragment.velocityTracker.addMovement(motionEvent);
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // isFlinging marks that the start point is already set, so later MOVE events in
                // the same gesture do not move it.
                if (!this.fragment.isFlinging) {
                    this.fragment.isDragging = false;
                    this.fragment.dragOffset = motionEvent.getY();
                    this.fragment.isFlinging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                VelocityTracker tracker = this.fragment.velocityTracker;
                // Units of 1000 give pixels per second; taking the absolute value leaves direction
                // to the offset alone.
                tracker.computeCurrentVelocity(1000);
                int velocityY = Math.abs((int) tracker.getYVelocity());
                float offset = motionEvent.getY() - this.fragment.dragOffset;
                // For example, 50 px down at 400 px/s passes both limits (20 px, 150 px/s) and
                // shows the toolbar, while 50 px at 100 px/s does nothing.
                if ((offset > 20) && !this.fragment.isDragging && velocityY > 150) {
                    if (this.fragment.getActivity() == null) {
                    } else {
                        ((EnlargeActivity) this.fragment.getActivity()).setToolbarVisible(true);

                        this.fragment.isDragging = true;
                    }
                } else if ((offset < -20) && !this.fragment.isDragging && velocityY > 150) {
                    if (this.fragment.getActivity() == null) {
                    } else {
                        ((EnlargeActivity) this.fragment.getActivity()).setToolbarVisible(false);

                        this.fragment.isDragging = true;
                    }
                }
                // Both flags are reset on every UP and CANCEL, so the next gesture records a new
                // start point.
                this.fragment.isDragging = false;
                this.fragment.isFlinging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                this.fragment.isDragging = false;
                this.fragment.isFlinging = false;
                break;
            default:
                break;
        }
        return false;
    }

}
