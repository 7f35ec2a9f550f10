/*
 * Confirm handler for the dialog opened by ShareWeiboClickListener. It dismisses that dialog, then
 * clears the activity's recorded voice.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.views2.ConfirmDialog;

class ShareDialogClickListener
implements View.OnClickListener {

    /* Property variables */
    private final ConfirmDialog dialog;

    /* Parent listener */
    final ShareWeiboClickListener owner;

    ShareDialogClickListener(ShareWeiboClickListener owner, ConfirmDialog dialog)
    {
        this.owner = owner;
        this.dialog = dialog;
    } /* ShareDialogClickListener */

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so it closes even if clearVoice throws.
        dialog.dismiss();
        owner.activity.clearVoice();
    }

}
