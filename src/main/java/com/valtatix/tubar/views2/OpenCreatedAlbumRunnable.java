/*
 * Ends album creation on the UI side: dismisses the progress dialog and finishes the activity,
 * first opening the new album in MyTubaActivity when finishOnSuccess is false.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.views.MyTubaActivity;

class OpenCreatedAlbumRunnable implements Runnable {

	final CreateAlbumCallback owner;
	
	private final AlbumInfo album;
	
	OpenCreatedAlbumRunnable(CreateAlbumCallback owner, AlbumInfo album) {
		this.owner = owner;
		this.album = album;
	}
	
	public void run() {
		owner.owner.activity.progressDialog.dismiss();
		if (owner.owner.activity.finishOnSuccess) {
			owner.owner.activity.finish();
		} else {
			MyTubaActivity.start(owner.owner.activity, album);
			owner.owner.activity.finish();
		}
	}
}
