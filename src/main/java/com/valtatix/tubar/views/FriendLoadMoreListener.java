package com.valtatix.tubar.views;

import com.valtatix.tubar.common.OnLoadMoreListener;
import com.valtatix.tubar.common.PullToRefreshView;

class FriendLoadMoreListener implements OnLoadMoreListener {
  final FriendTubaActivity activity;

  FriendLoadMoreListener(FriendTubaActivity activity) {
    this.activity = activity;
  }

    public void onLoadMore(PullToRefreshView view)
  {
    // Same level check as refresh, but passes null for lastPicture. Otherwise only the header
    // refresh is completed.
    if ((activity.album != null) && (activity.album.level != 0))
      activity.requestManager.fetchPictureListAsync(new FriendTubaListener(activity, false), activity.album, null, null, 18);
    else
      activity.pullToRefreshView.onHeaderRefreshComplete();
  }
}
