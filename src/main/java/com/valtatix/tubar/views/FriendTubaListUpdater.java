/*
 * Runnable that merges a loaded page of posts into FriendTubaActivity's list: a footer load
 * appends and a header load replaces. It keeps lastPost pointing at the final post and leaves the
 * load-more footer attached only while the list is empty.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.model.Post;

import java.util.ArrayList;

class FriendTubaListUpdater implements Runnable {
  private final ArrayList list;
  private final boolean fresh;
  final FriendTubaListener owner;

  FriendTubaListUpdater(FriendTubaListener owner, ArrayList list, boolean fresh) {
    this.owner = owner;
    this.list = list;
    this.fresh = fresh;
  }

  @Override
  public void run() {
    // A footer load appends a page only when it is non-empty and fresh from the server.
    // Otherwise the footer refresh just stops.
    if (this.owner.refreshing) {
      if ((list != null) && (list.size() > 0) && fresh) {
        owner.activity.pictures.addAll(list);
        // lastPost is the last item after appending, e.g. 20 posts plus a page of 10 gives 30, so
        // the item at index 29.
        owner.activity.lastPost = (Post) owner.activity.pictures
          .get(owner.activity.pictures.size() - 1);
        owner.activity.adapter.setItems(owner.activity.pictures);
        owner.activity.pullToRefreshView.onFooterRefreshComplete();
      } else {
        owner.activity.pullToRefreshView.onFooterRefreshComplete();
      }
    } else {
      // A header load with a null or empty list keeps the previous pictures; only the refresh
      // indicator stops.
      if ((list != null) && (list.size() > 0)) {
        owner.activity.pictures.clear();
        owner.activity.pictures.addAll(list);
        owner.activity.lastPost = (Post) owner.activity.pictures
          .get(owner.activity.pictures.size() - 1);
        owner.activity.adapter.setItems(owner.activity.pictures);
      }

      owner.activity.pullToRefreshView.onHeaderRefreshComplete();
    }

    // Removing before adding keeps at most one copy of the footer; with any pictures present the
    // footer is just removed.
    if ((owner.activity.pictures == null) || (owner.activity.pictures.size() < 1)) {
      owner.activity.listView.removeFooterView(owner.activity.loadMoreView);
      owner.activity.listView.addFooterView(owner.activity.loadMoreView);
    } else {
      owner.activity.listView.removeFooterView(owner.activity.loadMoreView);
    }
  }
}
