/*
 * Touch listener that finishes the guide on a leftward swipe: ACTION_DOWN stores x in
 * guide.offset, and ACTION_UP compares it with the new x.
 */
package com.valtatix.tubar.views;

import android.view.MotionEvent;
import android.view.View;

class SwipeFinishTouchListener implements View.OnTouchListener {
  final EnlargeGuid1 guide;

  SwipeFinishTouchListener(EnlargeGuid1 guide) {
    this.guide = guide;
  }

    public boolean onTouch(View view, MotionEvent event) {
    switch (event.getAction()) {
    case MotionEvent.ACTION_DOWN:
      guide.offset = event.getX();
      break;
    case MotionEvent.ACTION_UP:
      // Example: down at 300 and up at 150 gives -150, below -100, so the guide finishes; up at
      // 220 gives -80 and it stays.
      if (event.getX() - guide.offset < -100)
        guide.finish();
      break;
    }
    // Returning true consumes every event, so the ACTION_UP that follows an ACTION_DOWN is still
    // delivered here.
    return true;
  };
}
