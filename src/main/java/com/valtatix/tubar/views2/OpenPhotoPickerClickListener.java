/*
 * Opens GetPhotoActivity for a result under request code 9000, which is the code the result comes
 * back to CreateAlbumActivity with.
 */
package com.valtatix.tubar.views2;

import android.view.View;

class OpenPhotoPickerClickListener implements View.OnClickListener {
	
	final CreateAlbumActivity activity;
	
	OpenPhotoPickerClickListener(CreateAlbumActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		GetPhotoActivity.startForResult(activity, 9000);
	}
}
