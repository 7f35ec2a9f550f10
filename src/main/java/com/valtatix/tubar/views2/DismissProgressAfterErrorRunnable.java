/*
 * Posted by CreateAlbumCallback when sharing is cancelled, to close the create-album progress
 * dialog on the handler's thread.
 */
package com.valtatix.tubar.views2;

class DismissProgressAfterErrorRunnable implements Runnable {
	
	final CreateAlbumCallback owner;
	
	DismissProgressAfterErrorRunnable(CreateAlbumCallback owner) {
		this.owner = owner;
	}
	
	public void run() {
		owner.owner.activity.progressDialog.dismiss();
	}
}
