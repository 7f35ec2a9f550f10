/*
 * Closes the enlarged view. It hides the keyboard, gives the picture list to the application
 * object without its placeholder, sets a result code and finishes.
 */
package com.valtatix.tubar.views2;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.AppManager;

class SearchEnlargeCloseClickListener implements View.OnClickListener {

 final SearchEnlargeActivity activity;

 SearchEnlargeCloseClickListener(SearchEnlargeActivity activity) {
  this.activity = activity;
 }

 @Override
 public void onClick(View view) {
  // Hiding needs the focused view's window token, so the step is skipped when nothing has focus.
  if (activity.getCurrentFocus() != null) {
   ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
  }
  if (activity.picList != null) {
   if (activity.picList.contains(activity.placeholderPic)) {
    activity.picList.remove(activity.placeholderPic);
   }
   ((TuBarApp) activity.getApplication()).setPictureList(activity.picList);
  }
  // The activity drops its reference once the list has been handed over.
  activity.picList = null;

  activity.setResult(200);

  // When opened from UserPresentActivity, backToMain gets 0 for a logged-in user and 1 otherwise.
  if (activity.sourceActivity.equals("UserPresentActivity")) {
   if (AppManager.getAccount(activity.getApplicationContext()).isLoggedIn()) {
    activity.backToMain(0);
   } else {
    activity.backToMain(1);
   }
  }

  activity.finish();
 }
}
