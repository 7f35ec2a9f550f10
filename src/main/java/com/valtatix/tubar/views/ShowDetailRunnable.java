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
		// A null album leaves every view unchanged, but the pictures are still loaded at the end.
		if (post != null) {
			callback.activity.album = post;
			// A level-0 album gets the empty view as a list header. The refresh listeners likewise
			// skip paging for level 0.
			if (callback.activity.album.level == 0)
				callback.activity.listView
						.addHeaderView(callback.activity.noNetworkLayout);

			callback.activity.adapter
					.setCurrentPost(callback.activity.album);
			callback.activity.headerLayout.setVisibility(View.VISIBLE);
			callback.activity.titleText
					.setText(callback.activity.album.albumId);
			callback.activity.imageCountText.setText("图片 "
					+ callback.activity.album.extra);
			callback.activity.tubaTitleText
					.setText(callback.activity.album.albumId);
			callback.activity.viewCountText.setText("围观 "
					+ callback.activity.album.count);
			if (!TextUtils.isEmpty(callback.activity.album.albumName))
				callback.activity.imageLoader.displayFit(
						callback.activity.album.albumName,
						callback.activity.avatarImage,
						904, null,
						new ImageLoadListener2(
								callback.activity));

			// The sync row shows only for "sina" albums. settingsStore is seeded from
			// album.liked before the checkbox reads it back.
			if ("sina".equals(callback.activity.album.coverUrl)) {
				callback.activity.syncLayout
						.setVisibility(View.VISIBLE);
				callback.activity.settingsStore.setTubaToSina(callback.activity.album.liked);
				boolean bool = callback.activity.settingsStore.isTubaToSina();
				callback.activity.syncSwitch.setChecked(bool);
			} else {
				callback.activity.syncLayout
						.setVisibility(View.GONE);
			}
		}
		// The header refresh then loads the first page of pictures and completes.
		callback.activity.pullToRefreshView.headerRefreshing();
	}
}
