/*
 * Starts an update check from the settings fragment: each click calls settingsStore.checkUpdate
 * with a new UpdateCheckCallback bound to that fragment.
 */
package com.valtatix.tubar.views2;

import android.view.View;

class CheckUpdateClickListener implements View.OnClickListener {
    CheckUpdateClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Calls checkUpdate; its events arrive through UpdateCheckCallback on the fragment's handler.
        this.fragment.settingsStore.checkUpdate(new UpdateCheckCallback(this.fragment));
    }

    final SettingFragment fragment;
}
