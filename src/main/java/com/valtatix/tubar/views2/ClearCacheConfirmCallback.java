/*
 * Links the clear-cache confirmation to the work: both callbacks end in one
 * settingsStore.clearCache call, with a new CacheCallback bound to the fragment. Each confirmation
 * builds its own callback object.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.manager.callback.ConfirmCallback;

class ClearCacheConfirmCallback implements ConfirmCallback {
    @Override
    public void onConfirm() {
        // Confirmation starts clearCache, reporting progress through CacheCallback.
        this.fragment.settingsStore.clearCache(new CacheCallback(this.fragment));
    }

    @Override
    public void onDialogClosed() {
        // The dialog's confirm button reports through onDialogClosed.
        onConfirm();
    }

    ClearCacheConfirmCallback(SettingFragment fragment) {
        this.fragment = fragment;
    }

    final SettingFragment fragment;
}
