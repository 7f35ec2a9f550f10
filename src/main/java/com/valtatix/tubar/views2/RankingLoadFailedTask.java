/*
 * Shows the load-failure toast with the fail icon; RankingLoadHandler posts it to the view's
 * handler.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;

class RankingLoadFailedTask implements Runnable {
    final RankingLoadHandler listener;

    RankingLoadFailedTask(RankingLoadHandler listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        TuBarApp.getInstance().showIconToast("数据加载失败", R.drawable.toast_fail_icon);
    }
}
