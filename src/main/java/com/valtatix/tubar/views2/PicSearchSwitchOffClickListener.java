/*
 * Switches PicSearchActivity from the picture results to the album results by clearing
 * useDefaultSearch, swapping both buttons' resources and showing the album list in place of the
 * picture list. A click while already switched does nothing.
 */
package com.valtatix.tubar.views2;

import android.view.View;

class PicSearchSwitchOffClickListener implements View.OnClickListener {
    final PicSearchActivity outer;

    PicSearchSwitchOffClickListener(PicSearchActivity activity) {
        outer = activity;
    }

    @Override
    public void onClick(View v) {
        if (outer.useDefaultSearch) {
            outer.useDefaultSearch = false;
            outer.backButton.setBackgroundResource(2130837879);
            outer.backButton.setImageResource(2130837877);
            outer.clearButton.setBackgroundResource(2130837865);
            outer.clearButton.setImageResource(2130837863);
            outer.secondRefreshView.setVisibility(0);
            outer.firstRefreshView.setVisibility(8);
            // requestData runs only when tempList is null or empty, so albums already loaded are
            // reused.
            if (outer.tempList == null || outer.tempList.size() == 0) {
                outer.requestData();
            }
        }
    }
}
