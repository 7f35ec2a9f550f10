/*
 * Posted by CreateAlbumCallback when sharing starts, to close the create-album progress dialog on
 * the handler's thread.
 */
package com.valtatix.tubar.views2;

class DismissProgressAfterWarningRunnable implements Runnable {
	
	final CreateAlbumCallback owner;
	
	DismissProgressAfterWarningRunnable(CreateAlbumCallback owner) {
		this.owner = owner;
	}
	
	public void run() {
		owner.owner.activity.progressDialog.dismiss();
	}
}
