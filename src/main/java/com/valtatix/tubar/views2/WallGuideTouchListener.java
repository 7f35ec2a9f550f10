/*
 * Finishes WallGuidActivity when a touch ends, on MotionEvent action 1 (ACTION_UP) or 3
 * (ACTION_CANCEL). It returns true for every event, so each touch is consumed here.
 */
package com.valtatix.tubar.views2;

import android.view.MotionEvent;
import android.view.View;

class WallGuideTouchListener implements View.OnTouchListener {
    final WallGuidActivity outer;

    WallGuideTouchListener(WallGuidActivity activity) {
        outer = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case 1:
                outer.finish();
                break;
            case 3:
                outer.finish();
                break;

        }
        return true;
    }
}
