/*
 * Receives the album load result for MyTubaActivity and posts the follow-up work onto the
 * activity's handler. An empty result shows error toast 0 through ResetStateRunnable. A loaded
 * album goes to ShowDetailRunnable, which fills the header and starts the first picture load.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.callback.ItemClickCallback;
import com.valtatix.tubar.model.AlbumInfo;

class DetailLoadCallback implements ItemClickCallback {

	final MyTubaActivity activity;

	DetailLoadCallback(MyTubaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClickEmpty() {
		activity.handler.post(new ResetStateRunnable(this));
	}

	@Override
	public void onItemClicked(AlbumInfo paramAlbumInfo) {
		activity.handler.post(new ShowDetailRunnable(this, paramAlbumInfo));
	}

}
