/*
 * On click, casts the ranking view's activity to MainActivity and opens its sliding menu.
 */
package com.valtatix.tubar.views2;

import android.view.View;

class RankingClickListener implements View.OnClickListener {
    final RankingView view;

    RankingClickListener(RankingView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ((MainActivity)view.getActivity()).getSlidingMenu().showMenu(true);
    }
}
