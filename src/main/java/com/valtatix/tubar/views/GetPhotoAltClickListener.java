/*
 * Opens GetPhotoActivity for the current album's albumId. Clicks before an album is loaded are
 * ignored.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.views2.GetPhotoActivity;

class GetPhotoAltClickListener implements View.OnClickListener {

	final MyTubaActivity activity;

	GetPhotoAltClickListener(MyTubaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.album != null)
			GetPhotoActivity.start(activity,
					activity.album.albumId);
	}
}
