/*
 * Runnable posted on a load error that ends whichever pull-to-refresh was running, chosen by the
 * owner's refreshing flag, and shows a toast for the error code.
 */
package com.valtatix.tubar.views;

class FriendTubaErrorUpdater implements Runnable {
  private final int errorCode;
  final FriendTubaListener owner;

  FriendTubaErrorUpdater(FriendTubaListener owner, int errorCode) {
    this.owner = owner;
    this.errorCode = errorCode;
  }

  @Override
  public void run() {
    if (this.owner.refreshing)
      owner.activity.pullToRefreshView.onFooterRefreshComplete();
    else {
      // A failed header refresh empties the list and makes sure the load-more footer is present,
      // adding it only if no footer is there yet.
      owner.activity.pullToRefreshView.onHeaderRefreshComplete();

      owner.activity.pictures.clear();
      owner.activity.adapter.setItems(owner.activity.pictures);
      if (owner.activity.listView.getFooterViewsCount() < 1)
        owner.activity.listView.addFooterView(owner.activity.loadMoreView);
    }

    owner.activity.showErrorToast(errorCode);
  }
}
