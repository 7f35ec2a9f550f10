package com.valtatix.tubar.views;

import android.view.View;

class FollowClickListener implements View.OnClickListener {
	final MyTubaActivity activity;

	FollowClickListener(MyTubaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View paramView) {
		// Asks the server for the opposite of the tuba's current Sina sync (auto capture) state.
		// Clicks before an album is loaded do nothing.
		if (activity.album != null)
			activity.requestManager.checkFlagAsync(new FollowActionCallback(activity,
					!activity.settingsStore.isTubaToSina()), activity.album.photo.id,
					!activity.settingsStore.isTubaToSina());
	}
}
