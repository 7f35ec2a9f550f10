/*
 * Handles the back control of MyTubaActivity. When the screen was opened from a push and the app's
 * forceRefresh flag is off, it starts MainActivity first. In every case it finishes the activity.
 */
package com.valtatix.tubar.views;

import android.content.Intent;
import android.view.View;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.views2.MainActivity;

class BackClickListener2 implements View.OnClickListener {

	final MyTubaActivity activity;

	BackClickListener2(MyTubaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View paramView) {
		// Both conditions must hold. With forceRefresh set, a push-opened screen just finishes
		// like a normal back.
		if (activity.fromPush
				&& !((TuBarApp) activity.getApplication()).forceRefresh) {
			Intent localIntent = new Intent(activity, MainActivity.class);
			activity.startActivity(localIntent);
			activity.finish();
		}
		activity.finish();
	}
}
