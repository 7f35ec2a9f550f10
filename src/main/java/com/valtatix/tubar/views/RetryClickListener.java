/*
 * Click handler whose only action is closing the fragment's share menu through dismissShareMenu.
 */
package com.valtatix.tubar.views;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
  final EnlargeFragment fragment;

  RetryClickListener(EnlargeFragment fragment) {
    this.fragment = fragment;
  }

    public void onClick(View view) {
    fragment.dismissShareMenu();
  }
}
