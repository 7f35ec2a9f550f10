/*
 * Closes the activity on a confirmed single tap and consumes double taps.
 */
package com.valtatix.tubar.views2;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SearchEnlargeFragmentGestureListener extends GestureDetector.SimpleOnGestureListener {
 final SearchEnlargeFragment fragment;

 SearchEnlargeFragmentGestureListener(SearchEnlargeFragment fragment) {
  this.fragment = fragment;
 }

 @Override
 public boolean onDoubleTap(MotionEvent event) {
  // Returning true claims the double tap without acting on it.
  return true;
 }

 @Override
 public boolean onSingleTapConfirmed(MotionEvent event) {
  fragment.closeActivity();
  return true;
 }
}
