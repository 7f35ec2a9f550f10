/*
 * A click on the Weibo share control opens a ConfirmDialog with the Weibo hint text. Confirming
 * runs ShareDialogClickListener, which dismisses the dialog and clears the voice.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.R;
import com.valtatix.tubar.views2.ConfirmDialog;

class ShareWeiboClickListener
implements View.OnClickListener {

    /* Parent activity */
    final EditPictureActivity activity;

    ShareWeiboClickListener(EditPictureActivity activity)
    {
        this.activity = activity;
    } /* ShareWeiboClickListener */

    @Override
    public void onClick(View v) {
        ConfirmDialog confirm = new ConfirmDialog(
                activity,
                activity.getResources().getString(R.string.sinal_weibo_hint));
        // The dialog is passed to its own confirm listener so that the listener can dismiss it.
        confirm.setConfirmListener(new ShareDialogClickListener(this, confirm));
        confirm.show();
    }

}
