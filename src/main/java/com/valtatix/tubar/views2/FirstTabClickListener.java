/*
 * Switches MyView to its first tab: it shows the first list (visibility 0, View.VISIBLE), hides
 * the other two (8, View.GONE) and updates the tab styles. When an account is loaded, it also
 * clears the first list and reloads cached favorites.
 */
package com.valtatix.tubar.views2;

import android.view.View;

class FirstTabClickListener implements View.OnClickListener {
    final MyView outer;

    FirstTabClickListener(MyView myView) {
        outer = myView;
    }

    @Override
    public void onClick(View view) {
        outer.pullRefreshFirst.setVisibility(0);
        outer.pullRefreshSecond.setVisibility(8);
        outer.pullRefreshThird.setVisibility(8);
        outer.updateTabStyles();
        if (outer.currentAccount != null) {
            outer.firstItems.clear();
            outer.firstAdapter.setItems(outer.firstItems);
            outer.barManager.loadCachedList(outer.currentAccount, true, new MyViewFavoriteLoadCallback(outer));
        }
    }
}
