/*
 * Handles a pull on the search list's footer by querying albums that follow the last one loaded,
 * or by ending the refresh with a message when none has been loaded yet.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.common.OnFooterRefreshListener;
import com.valtatix.tubar.common.PullToRefreshView;

class BarSearchRefreshListener implements OnFooterRefreshListener {

	final BarSearchActivity activity;
	
	BarSearchRefreshListener(BarSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// SearchResultRunnable sets account to the last loaded album, so it stays null until a
		// first page arrives; the callback is made with refresh set to true.
		if (this.activity.account != null) {
			this.activity.picSearcher.queryAlbumsAsync(
					this.activity.searchTag, null, this.activity.account, 
					18, new SearchResultCallback(this.activity, true));
		} else {
			this.activity.handler.post(new RefreshFailedRunnable(this));
		}
	}
}
