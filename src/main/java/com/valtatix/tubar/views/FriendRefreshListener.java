package com.valtatix.tubar.views;

import com.valtatix.tubar.common.OnHeaderRefreshListener;
import com.valtatix.tubar.common.PullToRefreshView;

class FriendRefreshListener implements OnHeaderRefreshListener {
  final FriendTubaActivity activity;

  FriendRefreshListener(FriendTubaActivity activity) {
    this.activity = activity;
  }

    public void onHeaderRefresh(PullToRefreshView view)
  {
    // Same level check as load-more, but passes null for lastPicture. Otherwise only the header
    // refresh is completed.
    if ((activity.album != null) && (activity.album.level != 0))
      activity.requestManager.fetchPictureListAsync(new FriendTubaListener(activity, false), activity.album, null, null, 18);
    else
      activity.pullToRefreshView.onHeaderRefreshComplete();
  }
}
