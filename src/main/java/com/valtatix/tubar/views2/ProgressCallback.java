/*
 * Relays each page-count change to the fragment's handler as a BadgeUpdater, which updates the
 * host's comment count and the badge there.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.manager.callback.PageCallback;

class ProgressCallback implements PageCallback {
    @Override
    public void onPageChanged(int count) {
        this.fragment.handler.post(new BadgeUpdater(this, count));
    }

    ProgressCallback(SettingFragment fragment) {
        this.fragment = fragment;
    }

    final SettingFragment fragment;
}
