/*
 * Closes the enlarge "more" fragment by popping the back stack, first calling
 * setListenersPlaying(true) when the host is an EnlargeActivity.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.views.EnlargeActivity;

class CloseEnlargeClickListener implements View.OnClickListener {
	
	final EnlargeMoreFragment fragment;
	
	CloseEnlargeClickListener(EnlargeMoreFragment fragment) {
		this.fragment = fragment;
	}
	
	public void onClick(View v) {
		// isInstance guards the cast, so other hosts only get the pop.
		if (EnlargeActivity.class.isInstance(fragment.getActivity()))
			((EnlargeActivity) fragment.getActivity()).setListenersPlaying(true);
		fragment.getActivity().getSupportFragmentManager().popBackStack();
	}
}
