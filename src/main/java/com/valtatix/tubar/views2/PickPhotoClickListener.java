/*
 * Starts a gallery pick from GetPhotoActivity: an ACTION_PICK intent over external images of any
 * image type, sent with startActivityForResult.
 */
package com.valtatix.tubar.views2;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Opens the gallery to pick a picture; the result comes back to the activity with request code 1.
 */
class PickPhotoClickListener implements View.OnClickListener {
	final GetPhotoActivity activity;

	PickPhotoClickListener(GetPhotoActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		// GetPhotoActivity's onActivityResult must check request code 1 to tell this pick apart
		// from other results.
		activity.startActivityForResult(intent, 1);
	}
}
