/*
 * Click handler that opens the how-to-play screen from the settings fragment and replaces the
 * default transition for that launch.
 */
package com.valtatix.tubar.views2;

import android.content.Intent;
import android.view.View;

import com.valtatix.tubar.views.HowToPlayActivity;

class HowToPlayClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.fragment.getActivity(), HowToPlayActivity.class);
        this.fragment.startActivity(intent);
        // This must come after startActivity to take effect, and getActivity() must be non-null
        // here.
        this.fragment.getActivity().overridePendingTransition(2130968576, 2130968577);
    }

    HowToPlayClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    final SettingFragment fragment;
}
