/*
 * Click handler that closes the About screen by finishing the activity it was given at
 * construction.
 */
package com.valtatix.tubar.views;

import android.view.View;

class AboutBackClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutBackClickListener(final AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.finish();
    }
}
