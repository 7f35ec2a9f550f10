/*
 * Runnable that writes picture.flags, formatted by DeviceHelper.formatCount, into heatText after a
 * fixed prefix. A zero or negative value leaves the text unchanged.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.util.DeviceHelper;

class HeatTextTask implements Runnable {
  final EnlargeFragment fragment;

  HeatTextTask(EnlargeFragment fragment) {
    this.fragment = fragment;
  }

    public void run() {
    if (fragment.picture.flags > 0)
      fragment.heatText.setText("热度:" + DeviceHelper.formatCount(fragment.picture.flags));
  }
}
