package com.valtatix.tubar.views;

import com.valtatix.tubar.common.OnFooterRefreshListener;
import com.valtatix.tubar.common.PullToRefreshView;

class FriendLoadMoreListener implements OnFooterRefreshListener {
  final FriendTubaActivity activity;

  FriendLoadMoreListener(FriendTubaActivity activity) {
    this.activity = activity;
  }

    public void onFooterRefresh(PullToRefreshView view)
  {
    // With no album, or level 0, nothing loads and only the footer refresh is completed.
    if ((activity.album != null) && (activity.album.level != 0)) {
      // Passes lastPicture here, where refresh passes null.
      activity.requestManager.fetchPictureListAsync(new FriendTubaListener(activity, true), activity.album, null, activity.lastPost, 18);
    } else {
      activity.pullToRefreshView.onFooterRefreshComplete();
    }
  }
}
