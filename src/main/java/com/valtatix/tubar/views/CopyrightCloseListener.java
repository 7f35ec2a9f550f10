package com.valtatix.tubar.views;

import android.view.View;

class CopyrightCloseListener
implements View.OnClickListener {

    final CopyrightActivity activity;

    CopyrightCloseListener(CopyrightActivity activity)
    {
        this.activity = activity;
    } /* CopyrightCloseListener */

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
