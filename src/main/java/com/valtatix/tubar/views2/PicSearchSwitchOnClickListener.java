/*
 * Switches PicSearchActivity from the album results back to the picture results by setting
 * useDefaultSearch, swapping both buttons' resources and showing the picture list in place of the
 * album list. A click while already switched does nothing.
 */
package com.valtatix.tubar.views2;

import android.view.View;

class PicSearchSwitchOnClickListener implements View.OnClickListener {
    final PicSearchActivity outer;

    PicSearchSwitchOnClickListener(PicSearchActivity activity) {
        outer = activity;
    }

    @Override
    public void onClick(View v) {
        if (!outer.useDefaultSearch) {
            outer.useDefaultSearch = true;
            outer.backButton.setBackgroundResource(2130837878);
            outer.backButton.setImageResource(2130837876);
            outer.clearButton.setBackgroundResource(2130837866);
            outer.clearButton.setImageResource(2130837864);
            outer.secondRefreshView.setVisibility(8);
            outer.firstRefreshView.setVisibility(0);
            // requestData runs only when picList is null or empty, so pictures already loaded are
            // reused.
            if (outer.picList == null || outer.picList.size() == 0) {
                outer.requestData();
            }
        }
    }
}
