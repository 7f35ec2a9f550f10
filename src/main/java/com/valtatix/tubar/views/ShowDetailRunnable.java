package com.valtatix.tubar.views;

import android.text.TextUtils;
import android.view.View;

import com.valtatix.tubar.model.AlbumInfo;

class ShowDetailRunnable implements Runnable {

	final DetailLoadCallback callback;

	private final AlbumInfo post;

	ShowDetailRunnable(DetailLoadCallback callback, AlbumInfo post) {
		this.callback = callback;
		this.post = post;
	}

	@Override
	public void run() {
		// A null album leaves every view unchanged, but the loading indicator is still finished at
		// the end.
		if (post != null) {
			callback.activity.album = post;
			// A level-0 album gets the empty view as a list header. The refresh listeners likewise
			// skip paging for level 0.
			if (callback.activity.album.level == 0)
				callback.activity.listView
						.addHeaderView(callback.activity.emptyView);

			callback.activity.adapter
					.setCurrentPost(callback.activity.album);
			callback.activity.headerView.setVisibility(View.VISIBLE);
			callback.activity.albumNameView
					.setText(callback.activity.album.albumId);
			callback.activity.photoCountView.setText("图片 "
					+ callback.activity.album.extra);
			callback.activity.albumDescriptionView
					.setText(callback.activity.album.description);
			callback.activity.viewCountView.setText("围观 "
					+ callback.activity.album.count);
			if (!TextUtils.isEmpty(callback.activity.album.albumName))
				callback.activity.imageLoader.displayFit(
						callback.activity.album.albumName,
						callback.activity.albumCoverView,
						904, null,
						new ImageLoadListener2(
								callback.activity));

			// The follow row shows only for "sina" albums. accountManager is seeded from
			// album.liked before the checkbox reads it back.
			if ("sina".equals(callback.activity.album.coverUrl)) {
				callback.activity.sinaLayout
						.setVisibility(View.VISIBLE);
				callback.activity.accountManager.setFollowing(callback.activity.album.liked);
				boolean bool = callback.activity.accountManager.isFollowing();
				callback.activity.sinaCheckBox.setState(bool);
			} else {
				callback.activity.sinaLayout
						.setVisibility(View.GONE);
			}
		}
		callback.activity.pullToRefreshView.finishLoading();
	}
}
