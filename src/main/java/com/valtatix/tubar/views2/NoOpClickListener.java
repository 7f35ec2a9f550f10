/*
 * Click listener held by the share fragment that does nothing when clicked.
 */
package com.valtatix.tubar.views2;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
	
	final EnlargeShareFragment fragment;
	
	NoOpClickListener(EnlargeShareFragment f) {
		this.fragment = f;
	}

	@Override
	public void onClick(View v) {
		// Do nothing
	}
}
