/*
 * Right-cell click handler built with the row's start index: it opens EnlargeActivity at position
 * + 2, e.g. row 2 gives 6 + 2 = 8, and does nothing without an album or items.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.TuBarApp;

class GridItemEnlargeListener3 implements View.OnClickListener {
  private final int position;
  final ImageGridAdapter adapter;

  GridItemEnlargeListener3(ImageGridAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    if ((this.adapter.tuba == null) || (this.adapter.items == null) || (this.adapter.items.size() <= 0))
      return;
    ((TuBarApp)this.adapter.activity.getApplication()).setPictureList(this.adapter.items);
    EnlargeActivity.launch(adapter.activity, this.position + 2, adapter.tuba, null, false);
  }
}
