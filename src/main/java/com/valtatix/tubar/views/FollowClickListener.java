package com.valtatix.tubar.views;

import android.view.View;

class FollowClickListener implements View.OnClickListener {
	final MyTubaActivity activity;

	FollowClickListener(MyTubaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View paramView) {
		// Asks for the opposite of the current follow state of the album photo's owner. Clicks
		// before an album is loaded do nothing.
		if (activity.album != null)
			activity.requestManager.checkFlagAsync(new FollowActionCallback(activity,
					!activity.settingsStore.isTubaToSina()), activity.album.shareUrl,
					!activity.settingsStore.isTubaToSina());
	}
}
