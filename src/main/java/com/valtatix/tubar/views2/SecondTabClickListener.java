/*
 * Switches MyView to its second tab: it shows the second list, hides the other two and updates the
 * tab styles. When an account is loaded, it clears selectedBar and the list, then requests albums
 * by uid with a count of 10 through a non-load-more callback, so the result replaces the list.
 */
package com.valtatix.tubar.views2;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener {
    final MyView outer;

    SecondTabClickListener(MyView myView) {
        outer = myView;
    }

    @Override
    public void onClick(View view) {
        outer.pullRefreshFirst.setVisibility(8);
        outer.pullRefreshSecond.setVisibility(0);
        outer.pullRefreshThird.setVisibility(8);
        outer.updateTabStyles();
        if (outer.currentAccount != null) {
            outer.selectedBar = null;
            outer.secondItems.clear();
            outer.secondAdapter.setItems(outer.secondItems);
            outer.accountManager.loadAlbums(outer.currentAccount.uid, null, null, 10, new MyViewCommentPageCallback(outer, false));
        }
    }
}
