/*
 * Follows the album-creation request started by CreateAlbumClickListener and moves UI work onto
 * the activity's handler. Start, cancel and end each post a runnable that dismisses the progress
 * dialog. A created album is reported to EventReporter, the keyboard is hidden, a toast is shown
 * and OpenCreatedAlbumRunnable leaves the screen.
 */
package com.valtatix.tubar.views2;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.account.EventReporter;
import com.valtatix.tubar.manager.callback.ShareCallback;
import com.valtatix.tubar.model.AlbumInfo;

class CreateAlbumCallback implements ShareCallback {

	final CreateAlbumClickListener owner;
	
	CreateAlbumCallback(CreateAlbumClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onShareStart() {
		owner.activity.handler.post(new DismissProgressAfterWarningRunnable(this));
		TuBarApp.getInstance().showResourceToast(2131361934, 2130837959);
	}

	@Override
	public void onShareItem(AlbumInfo album) {
		// A null album skips only the event report; the toast still shows and the null is passed
		// on to OpenCreatedAlbumRunnable.
		if (album != null) {
			EventReporter.getInstance().reportCreateBtn(owner.activity.getApplicationContext(), album.albumId);
		}
		// hideSoftInputFromWindow needs a window token, taken here from the focused view, so with
		// nothing focused this step is skipped.
		if (owner.activity.getCurrentFocus() != null) {
	    	InputMethodManager imm = (InputMethodManager) owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE);  
	        imm.hideSoftInputFromWindow(owner.activity.getCurrentFocus().getWindowToken(), 0);  
	    }
		TuBarApp.getInstance().showResourceToast(2131361936, 2130837961);
		owner.activity.handler.post(new OpenCreatedAlbumRunnable(this, album));
	}

	@Override
	public void onShareCancel() {
		owner.activity.handler.post(new DismissProgressAfterErrorRunnable(this));
		TuBarApp.getInstance().showResourceToast(2131361935, 2130837958);
	}

	@Override
	public void onShareEnd() {
		owner.activity.handler.post(new DismissProgressRunnable(this));
	}
}
