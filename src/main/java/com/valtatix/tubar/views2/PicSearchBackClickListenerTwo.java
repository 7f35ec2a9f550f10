/*
 * Finishes PicSearchActivity on click, with the same effect as PicSearchBackClickListener.
 */
package com.valtatix.tubar.views2;

import android.view.View;

class PicSearchBackClickListenerTwo implements View.OnClickListener {
    final PicSearchActivity outer;

    PicSearchBackClickListenerTwo(PicSearchActivity activity) {
        outer = activity;
    }

    @Override
    public void onClick(View v) {
        outer.finish();
    }
}
