/*
 * Handles the confirm button of AddFavoriteFragment's shareDialog: it dismisses the dialog, then
 * opens a market URI for the package com.tencent.mm.
 */
package com.valtatix.tubar.views2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Confirm of the "WeChat is not installed" dialog: closes it and opens WeChat's download page.
 */
class ConfirmDialogListener implements View.OnClickListener {
	final AddFavoriteFragment fragment;

	ConfirmDialogListener(AddFavoriteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// Dismissed first so the dialog is not still showing when the user comes back from the
		// store.
		fragment.shareDialog.dismiss();
		fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.tencent.mm")));
	}
}
