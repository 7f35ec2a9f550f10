/*
 * Flips the second toggle, saves its new state as the day-picture switch, and then reports an on
 * or off event matching that state.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.manager.account.EventReporter;

class ToggleTwoClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        this.fragment.toggleTwoView.toggle();
        this.fragment.settingsStore.setDayPicSwitch(this.fragment.toggleTwoView.isChecked());
        // Both branches need an attached fragment to get the application context.
        if(this.fragment.toggleTwoView.isChecked()) {
            EventReporter.getInstance().reportOndayPic(this.fragment.getActivity().getApplicationContext());
        } else {
            EventReporter.getInstance().reportOffdayPic(this.fragment.getActivity().getApplicationContext());
        }

    }

    ToggleTwoClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    final SettingFragment fragment;
}
