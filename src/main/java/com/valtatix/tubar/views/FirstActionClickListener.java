/*
 * Click handler that asks the hosting EnlargeActivity to show the reply input. When the activity
 * is null or of another type, the click does nothing.
 */
package com.valtatix.tubar.views;

import android.view.View;

class FirstActionClickListener implements View.OnClickListener {
  final EnlargeFragment fragment;

  FirstActionClickListener(EnlargeFragment fragment) {
    this.fragment = fragment;
  }

    public void onClick(View view) {
      if (EnlargeActivity.class.isInstance(fragment.getActivity())) {
        EnlargeActivity activity = (EnlargeActivity) fragment.getActivity();
        activity.showReplyInput();
      }
  }
}
