/*
 * Closes the enlarge "more" fragment by popping the host's fragment back stack and does nothing
 * else.
 */
package com.valtatix.tubar.views2;

import android.view.View;

class PopBackClickListener implements View.OnClickListener {
	
	final EnlargeMoreFragment fragment;
	
	PopBackClickListener(EnlargeMoreFragment f) {
		this.fragment = f;
	}

	@Override
	public void onClick(View v) {
		fragment.getActivity().getSupportFragmentManager().popBackStack();
	}
}
