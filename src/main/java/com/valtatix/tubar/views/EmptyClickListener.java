/*
 * Click handler that takes a click and performs no action.
 */
package com.valtatix.tubar.views;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
  final EnlargeFragment fragment;

  EmptyClickListener(EnlargeFragment fragment) {
    this.fragment = fragment;
  }

    public void onClick(View view) {
  }
}
