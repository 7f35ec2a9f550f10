/*
 * Handles the confirm button of BurnPicActivity's share prompt: it dismisses shareMenu, then opens
 * a market URI for the package com.tencent.mm.
 */
package com.valtatix.tubar.views3;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Confirm of the "WeChat is not installed" dialog: closes it and opens WeChat's download page.
 */
class ShareConfirmClickListener implements View.OnClickListener {
    final BurnPicActivity activity;

    ShareConfirmClickListener(BurnPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Dismissed first so the prompt is not still showing when the user comes back from the
        // store.
        this.activity.shareMenu.dismiss();
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.tencent.mm")));
    }
}
