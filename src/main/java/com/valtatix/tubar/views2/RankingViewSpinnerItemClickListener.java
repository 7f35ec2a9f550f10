/*
 * Handles taps on cover flow items and opens a top list only when the tap lands on the selected
 * cover or on one of the two covers after it.
 */
package com.valtatix.tubar.views2;

import android.view.View;
import android.widget.AdapterView;

import com.valtatix.tubar.manager.account.EventReporter;

class RankingViewSpinnerItemClickListener implements AdapterView.OnItemClickListener {
    final RankingView rankingView;

    RankingViewSpinnerItemClickListener (RankingView view) {
        rankingView = view;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        int i = rankingView.coverFlow.getSelectedItemPosition();
        // Example: with the selected position at 5, taps at 5, 6 or 7 pass, while taps at 4 or 8
        // are ignored.
        if ((i == position) || (i == position - 1) || (i == position - 2)) {
            // The modulo maps a position onto coverItems, so positions past its size wrap around
            // to the start.
            TopListActivity.start(this.rankingView.getActivity(), this.rankingView.coverItems.get(i % rankingView.coverItems.size()).text, this.rankingView.coverItems.get(i % rankingView.coverItems.size()).link);
            EventReporter.getInstance().reportTops(this.rankingView.getActivity(), this.rankingView.coverItems.get(position % rankingView.coverItems.size()).link);
        }
    }
}
