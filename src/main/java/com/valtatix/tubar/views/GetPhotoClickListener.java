/*
 * Starts GetPhotoActivity with the loaded album's albumId. It does nothing while activity.album is
 * still null.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.views2.GetPhotoActivity;

class GetPhotoClickListener implements View.OnClickListener {
	final MyTubaActivity activity;

	GetPhotoClickListener(MyTubaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View paramView) {
		if (activity.album != null)
			GetPhotoActivity.start(activity,
					activity.album.albumId);
	}
}
