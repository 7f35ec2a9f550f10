/*
 * Asks before deleting the fragment's picture: it shows a ConfirmDialog whose confirm action is a
 * ConfirmedDeleteClickListener, which carries out the delete.
 */
package com.valtatix.tubar.views2;

import android.view.View;

class ConfirmDeleteClickListener implements View.OnClickListener {

	final EnlargeMoreFragment fragment;
	
	ConfirmDeleteClickListener(EnlargeMoreFragment f) {
		this.fragment = f;
	}
	
	@Override
	public void onClick(View v) {
		ConfirmDialog dialog = new ConfirmDialog(fragment.getActivity(), fragment.getActivity().getString(2131361938));
		dialog.setConfirmListener(new ConfirmedDeleteClickListener(this, dialog));
		dialog.show();
	}
}
