package com.valtatix.tubar.views2;

import android.view.MotionEvent;
import android.view.View;

/**
 * Up or cancel closes the guide screen. Returning true for every event, down included, keeps the
 * gesture coming here.
 */
class GuideTouchListener implements View.OnTouchListener {
    final PublishGuidActivity activity;

    GuideTouchListener(PublishGuidActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                activity.finish();
                break;
            case MotionEvent.ACTION_CANCEL:
                activity.finish();
                break;
            default:
                break;

        }
        return true;
    }
}
