package com.valtatix.tubar.views2;

import android.content.Intent;
import android.view.View;

import com.valtatix.tubar.views.CopyrightActivity;

class CopyrightClickListener2 implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.fragment.getActivity(), CopyrightActivity.class);
        this.fragment.startActivity(intent);
        // This needs an attached fragment, since getActivity() returns null otherwise.
        this.fragment.getActivity().overridePendingTransition(2130968576, 2130968577);
    }

    CopyrightClickListener2(SettingFragment fragment) {
        this.fragment = fragment;
    }

    final SettingFragment fragment;
}
