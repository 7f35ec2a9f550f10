/*
 * Pull-up handler of MyTubaActivity's list. It loads the next page into a ListPageCallback in
 * append mode, using firstPost, the last picture held, as the cursor.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.common.OnFooterRefreshListener;
import com.valtatix.tubar.common.PullToRefreshView;

class FooterRefreshListener implements OnFooterRefreshListener {
	final MyTubaActivity activity;

	FooterRefreshListener(MyTubaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView paramPullToRefreshView) {
		// Without an album, or for an album at level 0, there is nothing to page, so the indicator
		// is stopped at once and no request is sent.
		if (activity.album == null || activity.album.level == 0) {
			activity.pullToRefreshView.onFooterRefreshComplete();
			return;
		} else {
			activity.requestManager.fetchPictureListAsync(new ListPageCallback(activity, true),
					activity.album, null, activity.firstPost, 18);
		}
	}
}
