/*
 * Loads the album's albumName as an image address into avatarImage through ImageLoadListener2,
 * with no placeholder. It reads activity.album without a null check, so it must run only after an
 * album is set.
 */
package com.valtatix.tubar.views;

import android.text.TextUtils;

class LoadAvatarTask implements Runnable {
	final MyTubaActivity activity;

	LoadAvatarTask(MyTubaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!TextUtils.isEmpty(activity.album.albumName))
			activity.imageLoader.displayFit(activity.album.albumName,
					activity.avatarImage,
					904,
					null, new ImageLoadListener2(activity));
	}
}
