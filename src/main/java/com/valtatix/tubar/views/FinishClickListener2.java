/*
 * Click handler that closes the feedback activity by calling finish, whichever view was clicked.
 */
package com.valtatix.tubar.views;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
  final FeedBackActivity activity;

  FinishClickListener2(FeedBackActivity activity) {
    this.activity = activity;
  }

    public void onClick(View view) {
    activity.finish();
  }
}
