/*
 * Click handler that opens the feedback screen from the settings fragment and overrides that
 * launch's transition.
 */
package com.valtatix.tubar.views2;

import android.content.Intent;
import android.view.View;

import com.valtatix.tubar.views.FeedBackActivity;

class FeedBackClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.fragment.getActivity(), FeedBackActivity.class);
        this.fragment.startActivity(intent);
        // This runs after startActivity so the override applies, and it needs an attached
        // fragment.
        this.fragment.getActivity().overridePendingTransition(2130968576, 2130968577);
    }

    FeedBackClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    final SettingFragment fragment;
}
