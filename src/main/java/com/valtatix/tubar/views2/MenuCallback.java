/*
 * Sends a resolved CountSummary to the menu fragment's handler as a MenuRefreshTask, so the
 * refresh runs on that handler's thread. A cleared link does nothing.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.manager.callback.LinkCallback;
import com.valtatix.tubar.model.CountSummary;

class MenuCallback implements LinkCallback {
    final MenuFragment fragment;


    MenuCallback(MenuFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onLinkCleared() {
    }

    @Override
    public void onLinkResolved(CountSummary countSummary) {
        fragment.handler.post(new MenuRefreshTask(this, countSummary));
    }
}
