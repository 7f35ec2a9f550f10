/*
 * Starts the photo manager's guarded task on the fragment's picture, with DeleteCallback reporting
 * its steps, then closes the fragment without waiting for the task.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.manager.AppManager;

class DeleteItemClickListener implements View.OnClickListener {

	final EnlargeMoreFragment fragment;
	
	DeleteItemClickListener(EnlargeMoreFragment fragment) {
		this.fragment = fragment;
	}
	
	public void onClick(View v) {
		AppManager.getPhotoManager(fragment.getActivity().getApplicationContext()).startGuardedTask(fragment.picture, new DeleteCallback(this));
		fragment.getActivity().getSupportFragmentManager().popBackStack();
	}
}
