package com.valtatix.tubar.views2;

import android.view.View;

/**
 * Opens the ranking tab on the host's tab switcher. The host activity must be a MainActivity, or
 * the cast throws.
 */
class RankingViewClickListener implements View.OnClickListener {
    final RankingView rankingView;

    RankingViewClickListener (RankingView view) {
        rankingView = view;
    }

    @Override
    public void onClick(View view) {
        ((MainActivity) rankingView.getActivity()).getTabSwitcher().setRankingVisible(true);
    }
}
