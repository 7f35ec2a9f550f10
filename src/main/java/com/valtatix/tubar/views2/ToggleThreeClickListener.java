/*
 * Flips the third toggle view and saves the resulting checked state as the push switch setting.
 * Reading after toggle() keeps the stored and shown states equal.
 */
package com.valtatix.tubar.views2;

import android.view.View;

class ToggleThreeClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        this.fragment.toggleThreeView.toggle();
        this.fragment.settingsStore.setPushSwitch(this.fragment.toggleThreeView.isChecked());
        this.fragment.toggleThreeView.isChecked();
    }

    ToggleThreeClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    final SettingFragment fragment;
}
