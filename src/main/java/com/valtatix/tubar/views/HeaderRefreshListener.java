/*
 * Pull-down handler of MyTubaActivity's list. It reloads the newest page into a ListPageCallback
 * in replace mode, passing lastPost, the first picture held, in the cursor slot that the footer
 * leaves null.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.common.OnHeaderRefreshListener;
import com.valtatix.tubar.common.PullToRefreshView;

class HeaderRefreshListener implements OnHeaderRefreshListener {

	final MyTubaActivity activity;

	HeaderRefreshListener(MyTubaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView paramPullToRefreshView) {
		// No album, or an album at level 0, ends the refresh without a request.
		if (activity.album == null || activity.album.level == 0)
			activity.pullToRefreshView.onHeaderRefreshComplete();
		else
			activity.requestManager.fetchPictureListAsync(new ListPageCallback(activity,
					false), activity.album, activity.lastPost, null,
					18);
	}
}
