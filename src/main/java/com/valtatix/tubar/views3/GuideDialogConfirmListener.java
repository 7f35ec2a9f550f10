/*
 * Confirm action of the guide's loading dialog: it dismisses the dialog and syncs the items kept
 * in pendingItems, which BarListLoadedRunnable stores after a successful load.
 */
package com.valtatix.tubar.views3;

import android.view.View;

class GuideDialogConfirmListener
implements View.OnClickListener {
    final BurnPicGuidActivity activity;

    GuideDialogConfirmListener(BurnPicGuidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.loadingDialog.dismiss();
        this.activity.syncItems(this.activity.pendingItems);
    }
}
