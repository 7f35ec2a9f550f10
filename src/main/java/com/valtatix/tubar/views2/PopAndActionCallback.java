/*
 * Feedback for the wallpaper request made by PopAndActionClickListener: onPause shows a resource
 * toast with an icon, and onResume does nothing.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.callback.PauseCallback;

class PopAndActionCallback implements PauseCallback {
	
	final PopAndActionClickListener owner;
	
	PopAndActionCallback(PopAndActionClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onPause() {
		TuBarApp.getInstance().showResourceToast(2131361941, 2130837961);
	}

	@Override
	public void onResume() {
		// To do nothing
	}
}
