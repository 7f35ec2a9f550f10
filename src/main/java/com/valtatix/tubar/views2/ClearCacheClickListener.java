package com.valtatix.tubar.views2;

import android.view.View;

class ClearCacheClickListener implements View.OnClickListener {
    ClearCacheClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Calls checkUpdate; its events arrive through ShareCallback2 on the fragment's handler.
        this.fragment.settingsStore.checkUpdate(new ShareCallback2(this.fragment));
    }

    final SettingFragment fragment;
}
