/*
 * Click handler that closes the picture editing screen by calling finish on the activity given at
 * construction.
 */
package com.valtatix.tubar.views;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final EditPictureActivity activity;

    FinishClickListener(final EditPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
