package com.valtatix.tubar.views2;

import android.view.View;

/**
 * Opens the secondary menu on the host's sliding menu. The host activity must be a MainActivity, or
 * the cast throws.
 */
class RankingViewClickListener implements View.OnClickListener {
    final RankingView rankingView;

    RankingViewClickListener (RankingView view) {
        rankingView = view;
    }

    @Override
    public void onClick(View view) {
        ((MainActivity) rankingView.getActivity()).getSlidingMenu().showSecondaryMenu(true);
    }
}
