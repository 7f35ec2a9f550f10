/*
 * Sends each touch on its view to the fragment's gestureDetector and returns its result as the
 * consumed flag.
 */
package com.valtatix.tubar.views2;

import android.view.MotionEvent;
import android.view.View;

class SearchEnlargeFragmentSecondTouchListener implements View.OnTouchListener {
 final SearchEnlargeFragment fragment;

 SearchEnlargeFragmentSecondTouchListener(SearchEnlargeFragment fragment) {
  this.fragment = fragment;
 }

 @Override
 public boolean onTouch(View view, MotionEvent event) {
  return fragment.gestureDetector.onTouchEvent(event);
 }
}
