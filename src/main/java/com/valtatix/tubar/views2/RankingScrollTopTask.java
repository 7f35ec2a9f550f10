/*
 * Scrolls the ranking view's scroll view back to the top, and does nothing if that view is not
 * set.
 */
package com.valtatix.tubar.views2;

class RankingScrollTopTask implements Runnable {
    final RankingView view;

    RankingScrollTopTask(RankingView rankingView) {
        this.view = rankingView;
    }

    @Override
    public void run() {
        if (view.scrollView != null) {
            view.scrollView.scrollTo(0, 0);
        }
    }
}
