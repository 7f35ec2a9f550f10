/*
 * Posted by CreateAlbumCallback when sharing ends, to close the create-album progress dialog.
 */
package com.valtatix.tubar.views2;

class DismissProgressRunnable implements Runnable {
	
	final CreateAlbumCallback owner;
	
	DismissProgressRunnable(CreateAlbumCallback owner) {
		this.owner = owner;
	}
	
	public void run() {
		owner.owner.activity.progressDialog.dismiss();
	}
}
