/*
 * Feeds each touch on its view to the fragment's gestureDetector, whose return value decides
 * whether the touch is consumed.
 */
package com.valtatix.tubar.views2;

import android.view.MotionEvent;
import android.view.View;

class SearchEnlargeFragmentTouchListener implements View.OnTouchListener {
 final SearchEnlargeFragment fragment;

 SearchEnlargeFragmentTouchListener(SearchEnlargeFragment fragment) {
  this.fragment = fragment;
 }

 @Override
 public boolean onTouch(View view, MotionEvent event) {
  return fragment.gestureDetector.onTouchEvent(event);
 }
}
