/*
 * Closes the enlarge "more" fragment, then asks the photo manager to set the fragment's picture as
 * wallpaper, with PopAndActionCallback giving feedback.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.manager.AppManager;

class PopAndActionClickListener implements View.OnClickListener {
	
	final EnlargeMoreFragment fragment;
	
	PopAndActionClickListener(EnlargeMoreFragment f) {
		this.fragment = f;
	}

	@Override
	public void onClick(View v) {
		// The pop is only scheduled, so fragment.getActivity() on the next line still returns the
		// host.
		this.fragment.getActivity().getSupportFragmentManager().popBackStack();
		AppManager.getPhotoManager(fragment.getActivity().getApplicationContext()).setWallpaper(new PopAndActionCallback(this), fragment.picture);
	}
}
