package com.valtatix.tubar.views2;

import android.content.Intent;
import android.view.View;

import com.valtatix.tubar.views.CopyrightActivity;

class CopyrightClickListener implements View.OnClickListener {
	final LoginActivity activity;
	CopyrightClickListener(LoginActivity activity) {
		this.activity = activity;
	}
    public void onClick(View v) {
        Intent intent = new Intent(activity, CopyrightActivity.class);
        activity.startActivity(intent);
    }

}
