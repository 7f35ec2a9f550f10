/*
 * Click handler that forwards a click to onShareClicked on the hosting activity, only when the
 * fragment sits in an EnlargeActivity.
 */
package com.valtatix.tubar.views;

import android.view.View;

class EnlargeSecondaryClickListener implements View.OnClickListener {
  final EnlargeFragment fragment;

  EnlargeSecondaryClickListener(EnlargeFragment fragment) {
    this.fragment = fragment;
  }

    public void onClick(View view) {
      // isInstance is false for a null activity, so a detached fragment also ignores the click.
      if (EnlargeActivity.class.isInstance(fragment.getActivity())) {
      EnlargeActivity activity = (EnlargeActivity) fragment.getActivity();
      activity.onShareClicked();
    }
  }
}
