/*
 * Opens the top list for a tapped ranking entry by passing the entry's text and link to
 * TopListActivity, then reports that link to EventReporter.
 */
package com.valtatix.tubar.views2;

import android.view.View;
import android.widget.AdapterView;

import com.valtatix.tubar.manager.account.EventReporter;

class RankingViewItemClickListener implements AdapterView.OnItemClickListener {
    final RankingView rankingView;

    RankingViewItemClickListener (RankingView view) {
        rankingView = view;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // position indexes rankingView.items directly, so the list must match the adapter's order.
        TopListActivity.start(this.rankingView.getActivity(), this.rankingView.items.get(position).text, this.rankingView.items.get(position).link);
        EventReporter.getInstance().reportTops(this.rankingView.getActivity(), this.rankingView.items.get(position).link);
    }
}
