/*
 * Loads the next top-list page when the footer is pulled. It passes the id of the last RankItem in
 * topList to searchAsync together with the activity's topId, and a TopListMoreCallback receives
 * the results.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.common.OnFooterRefreshListener;
import com.valtatix.tubar.common.PullToRefreshView;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.model.comment.RankItem;

class TopListRefreshListener implements OnFooterRefreshListener {
    final TopListActivity topListActivity;

    TopListRefreshListener(TopListActivity toplistactivity) {
        topListActivity = toplistactivity;
    }

    public void onFooterRefresh(PullToRefreshView pulltorefreshview) {
        // No request is made when topList is null or empty, because there is no last id to send.
        if (topListActivity.topList != null && topListActivity.topList.size() > 0) {
            String lastId = ((RankItem) topListActivity.topList.get(topListActivity.topList.size() - 1)).id;
            AppManager.getTopListManager(topListActivity.getApplicationContext()).searchAsync(lastId, "", topListActivity.topId,
                    new TopListMoreCallback(this));
        }
    }
}
