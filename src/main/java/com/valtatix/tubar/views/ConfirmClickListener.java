/*
 * Handles the confirm button of EditPictureActivity's confirmDialog: it dismisses the dialog, then
 * opens a market URI for the package com.tencent.mm.
 */
package com.valtatix.tubar.views;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Confirm of the "WeChat is not installed" dialog: closes it and opens WeChat's download page.
 */
class ConfirmClickListener implements View.OnClickListener {
	final EditPictureActivity activity;

	ConfirmClickListener(EditPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Dismissed first so the dialog is not still showing when the user comes back from the
		// store.
		activity.confirmDialog.dismiss();
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.tencent.mm")));
	}
}
