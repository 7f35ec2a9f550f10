/*
 * Click handler that starts the about screen from the settings fragment and then swaps in a custom
 * transition for that launch.
 */
package com.valtatix.tubar.views2;

import android.content.Intent;
import android.view.View;

import com.valtatix.tubar.views.AboutActivity;

class AboutClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.fragment.getActivity(), AboutActivity.class);
        this.fragment.startActivity(intent);
        // This must follow startActivity so that the override applies to this launch.
        this.fragment.getActivity().overridePendingTransition(2130968576, 2130968577);
    }

    AboutClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    final SettingFragment fragment;
}
