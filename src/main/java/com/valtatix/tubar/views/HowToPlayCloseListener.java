/*
 * Click handler that only finishes the HowToPlayActivity it was built with.
 */
package com.valtatix.tubar.views;

import android.view.View;

class HowToPlayCloseListener implements View.OnClickListener {
  final HowToPlayActivity activity;

  HowToPlayCloseListener(HowToPlayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    this.activity.finish();
  }
}
