/*
 * Runnable that finishes a pull-to-refresh on the wall screen. It ends the header refresh, then
 * either shows the empty frame or rebuilds the list adapter from the new entry map, and after a
 * reset it clears the app's active count. It does nothing once the wall fragment has no activity.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.TuBarApp;

import java.util.LinkedHashMap;

class FavoriteListRefresher implements Runnable {

  private final LinkedHashMap map;
  final WallDataCallback callback;
  private final boolean reset;


  FavoriteListRefresher(WallDataCallback callback, LinkedHashMap map, boolean reset) {
    this.callback = callback;
    this.map = map;
    this.reset = reset;
  }

  @Override
  public void run() {
    if (callback.wall.getActivity() == null) {
      return;
    }

    callback.wall.refreshView.onHeaderRefreshComplete();

    // Nothing shown so far and nothing new after a reset: show the empty state
    if ((callback.wall.adapter == null || callback.wall.adapter.getPhotoMap() == null
        || callback.wall.adapter.getPhotoMap().size() == 0) && ((map == null || map.size() == 0))
        && reset) {
      callback.wall.rightFrame.setVisibility(View.VISIBLE);
      callback.wall.leftFrame.setVisibility(View.GONE);
      callback.wall.refreshView.setVisibility(View.GONE);
    } else {
      // A fresh TubaListAdapter4 is built on every pass that is not empty, so the list shows only
      // what is in map. For example, with 5 entries shown, reset true and an empty map, the list
      // is replaced by an empty adapter.
      callback.wall.adapter = new TubaListAdapter4(callback.wall.getActivity(), callback.wall.imageLoader);
      callback.wall.listView.setAdapter(callback.wall.adapter);
      callback.wall.adapter.replaceEntries(map);
    }

    if (reset) {
      TuBarApp.getInstance().resetActiveCount();
    }
  }

}
