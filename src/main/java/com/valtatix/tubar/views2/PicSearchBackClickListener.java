/*
 * Finishes PicSearchActivity when the attached view is clicked, closing the search screen.
 */
package com.valtatix.tubar.views2;

import android.view.View;

class PicSearchBackClickListener implements View.OnClickListener {
    final PicSearchActivity outer;

    PicSearchBackClickListener(PicSearchActivity activity) {
        outer = activity;
    }

    @Override
    public void onClick(View v) {
        outer.finish();
    }
}
