package com.valtatix.tubar.views2;

import com.valtatix.tubar.manager.callback.ConfirmCallback;

class LogoutCallback implements ConfirmCallback {
    @Override
    public void onConfirm() {
        // Confirmation starts clearCache, reporting progress through CacheCallback.
        this.fragment.settingManager.clearCache(new CacheCallback(this.fragment));
    }

    LogoutCallback(SettingFragment fragment) {
        this.fragment = fragment;
    }

    final SettingFragment fragment;
}
