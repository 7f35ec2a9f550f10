/*
 * Hands the notice behind the banner currently shown to TopListActivity.onItemSelected.
 * TopListUpdater fills pending by banner index, and only for banners with a non-empty description.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.model.Notice;

class TopListItemClickListener implements View.OnClickListener {
    final TopListActivity topListActivity;

    TopListItemClickListener(TopListActivity toplistactivity) {
        topListActivity = toplistactivity;
    }

    public void onClick(View view) {
        int i = topListActivity.bannerView.getCurrentIndex();
        Notice notice = (Notice) topListActivity.pending.get(i);
        topListActivity.onItemSelected(notice);
    }
}
