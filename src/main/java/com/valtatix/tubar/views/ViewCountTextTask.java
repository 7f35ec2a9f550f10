package com.valtatix.tubar.views;

import com.valtatix.tubar.util.DeviceHelper;

class ViewCountTextTask implements Runnable {
  final EnlargeFragment fragment;

  ViewCountTextTask(EnlargeFragment fragment) {
    this.fragment = fragment;
  }

    public void run() {
    // Writes priority, the heat counter that incrementViewCount raises, into heatText. A zero or negative count leaves the text unchanged.
    if (fragment.picture.priority > 0)
      fragment.heatText.setText("热度:" + DeviceHelper.formatCount(fragment.picture.priority));
  }
}
