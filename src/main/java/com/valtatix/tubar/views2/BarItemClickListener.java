/*
 * Opens a tapped search result: an album whose shareUrl equals the logged-in user's id opens in
 * MyTubaActivity, and every other album opens in FriendTubaActivity.
 */
package com.valtatix.tubar.views2;

import android.view.View;
import android.widget.AdapterView;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.views.FriendTubaActivity;
import com.valtatix.tubar.views.MyTubaActivity;

class BarItemClickListener implements AdapterView.OnItemClickListener {
	
	final BarSearchActivity activity;
	
	BarItemClickListener(BarSearchActivity activity) {
		this.activity = activity;
	}
	
	@SuppressWarnings("rawtypes")
	public void onItemClick(AdapterView parent, View view, int position, long id) {

		// The position indexes activity.items directly, so the adapter must show that same list in
		// the same order.
		AlbumInfo info = (AlbumInfo) activity.items.get(position);
		if (info != null) {

			// Login is checked first, so getUserId is read only when an account is logged in.
			if (
					AppManager.getAccountManager(activity.getApplicationContext()).isLoggedIn() 
					&& AppManager.getAccountManager(activity.getApplicationContext()).getUserId().equals(info.shareUrl)
			) {
				MyTubaActivity.start(activity, info);
			} else {
				FriendTubaActivity.start(activity, info);
			}
		}
	}
}
