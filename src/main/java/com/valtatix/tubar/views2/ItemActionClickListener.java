/*
 * Closes the enlarge "more" fragment and starts the photo manager's second action task on the
 * picture's source id, with ItemActionCallback reporting the result.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.manager.AppManager;

class ItemActionClickListener implements View.OnClickListener {

	final EnlargeMoreFragment fragment;
	
	ItemActionClickListener(EnlargeMoreFragment fragment) {
		this.fragment = fragment;
	}
	
	public void onClick(View v) {
		// popBackStack only schedules the pop, so getActivity() on the next line still returns the
		// host.
		this.fragment.getActivity().getSupportFragmentManager().popBackStack();
		AppManager.getPhotoManager(this.fragment.getActivity().getApplicationContext()).startSecondActionTask(this.fragment.picture.source.id, new ItemActionCallback(this));
	}
}
