/*
 * Runs when a delete is confirmed: closes the dialog, asks the photo manager to delete the
 * fragment's picture, removes the picture from the host EnlargeActivity and pops the fragment.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.views.EnlargeActivity;

class ConfirmedDeleteClickListener implements View.OnClickListener {

	final ConfirmDeleteClickListener owner;
	
	private final ConfirmDialog dialog;
	
	ConfirmedDeleteClickListener(ConfirmDeleteClickListener owner, ConfirmDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// The host's removePhoto on the next line does not wait for ConfirmedDeleteCallback, so
		// the local removal happens whatever the delete's result; the cast expects the host to be
		// an EnlargeActivity.
		AppManager.getPhotoManager(owner.fragment.getActivity().getApplicationContext()).deletePhoto(owner.fragment.picture, new ConfirmedDeleteCallback(this));
		((EnlargeActivity)owner.fragment.getActivity()).removePhoto(owner.fragment.picture);
		owner.fragment.getActivity().getSupportFragmentManager().popBackStack();
	}
}
