/*
 * Click handler that calls toggleLike on the fragment, whichever view was clicked.
 */
package com.valtatix.tubar.views;

import android.view.View;

class RefreshClickListener2 implements View.OnClickListener {
  final EnlargeFragment fragment;

  RefreshClickListener2(EnlargeFragment fragment) {
    this.fragment = fragment;
  }

    public void onClick(View view) {
    fragment.toggleLike();
  }
}
