package com.valtatix.tubar.views;

import com.valtatix.tubar.common.OnRefreshListener;
import com.valtatix.tubar.common.PullToRefreshView;

class HeaderRefreshListener implements OnRefreshListener {
	final MyTubaActivity activity;

	HeaderRefreshListener(MyTubaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshView paramPullToRefreshView) {
		// With no album, or an album of level 0, there is no paging. The pull indicator is stopped
		// and nothing is requested.
		if (activity.album == null || activity.album.level == 0) {
			activity.pullToRefreshView.onFooterRefreshComplete();
			return;
		} else {
			// Requests 18 pictures anchored at firstPicture. The true flag makes
			// ListResultRunnable append the result instead of replacing the list.
			activity.requestManager.fetchPictureListAsync(new ListPageCallback(activity, true),
					activity.album, null, activity.firstPost, 18);
		}
	}
}
