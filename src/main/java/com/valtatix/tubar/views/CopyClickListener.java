/*
 * Click handler that copies the fragment's description text to the system clipboard and then
 * closes the share menu.
 */
package com.valtatix.tubar.views;

import android.content.Context;
import android.view.View;

class CopyClickListener implements View.OnClickListener {
  final EnlargeFragment fragment;

  CopyClickListener(EnlargeFragment fragment) {
    this.fragment = fragment;
  }

    public void onClick(View view) {
    // Uses the legacy android.text.ClipboardManager; the fragment must still have an activity
    // here.
    android.text.ClipboardManager clipboard = (android.text.ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
    clipboard.setText(fragment.descView.getText());
    fragment.dismissShareMenu();
  }
}
