/*
 * On a header pull, reloads the logged-in user's home; MyViewDetailLoadCallback then refreshes the
 * profile header and reloads whichever tab is visible.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.common.OnHeaderRefreshListener;
import com.valtatix.tubar.common.PullToRefreshView;

class ThirdRefreshListener implements OnHeaderRefreshListener {
    final MyView outer;

    ThirdRefreshListener(MyView myView) {
        outer = myView;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        outer.accountManager.loadUserHome(outer.accountManager.getUserId(), new MyViewDetailLoadCallback(outer));
    }
}
