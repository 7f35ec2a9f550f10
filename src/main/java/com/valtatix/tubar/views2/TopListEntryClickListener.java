/*
 * Opens FriendHomeActivity for the owner of a tapped top-list row. Row positions run one ahead of
 * topList indexes, so position 1 opens topList entry 0.
 */
package com.valtatix.tubar.views2;

import android.view.View;
import android.widget.AdapterView;

import com.valtatix.tubar.model.comment.RankItem;

class TopListEntryClickListener implements AdapterView.OnItemClickListener {
    final TopListActivity topListActivity;

    TopListEntryClickListener(TopListActivity toplistactivity) {
        topListActivity = toplistactivity;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        RankItem rankitem = (RankItem) topListActivity.topList.get(i - 1);
        FriendHomeActivity.launch(topListActivity, rankitem.owner);
    }
}
