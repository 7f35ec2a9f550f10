/*
 * Click handler for the enlarge screen whose onClick does nothing. The stored activity is never
 * read.
 */
package com.valtatix.tubar.views;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final EnlargeActivity activity;

    NoOpClickListener(final EnlargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
