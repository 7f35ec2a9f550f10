package com.valtatix.tubar.views2;

import com.valtatix.tubar.common.OnLoadMoreListener;
import com.valtatix.tubar.common.PullToRefreshView;

class ThirdRefreshListener implements OnLoadMoreListener {
    final MyView outer;

    ThirdRefreshListener(MyView myView) {
        outer = myView;
    }

    @Override
    public void onLoadMore(PullToRefreshView view) {
        outer.accountManager.loadUserHome(outer.accountManager.getUserId(), new MyViewDetailLoadCallback(outer));
    }
}
