/*
 * Click handler that dismisses the ProgressDialog it was built with, whichever view was clicked.
 */
package com.valtatix.tubar.views;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
  final ProgressDialog dialog;

  DismissClickListener(ProgressDialog dialog) {
    this.dialog = dialog;
  }

    public void onClick(View view) {
    dialog.dismiss();
  }
}
