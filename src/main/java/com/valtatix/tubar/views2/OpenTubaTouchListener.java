/*
 * Click handler for a row's title that makes the same choice as the thumbnail. A logged-in user
 * whose id equals the entry's shareUrl gets MyTubaActivity, anyone else gets FriendTubaActivity,
 * and a null entry opens nothing.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.views.FriendTubaActivity;
import com.valtatix.tubar.views.MyTubaActivity;

class OpenTubaTouchListener implements View.OnClickListener{
	final TubaListAdapter4 adapter;
	private final AlbumInfo entry;

	OpenTubaTouchListener(TubaListAdapter4 adapter, AlbumInfo entry) {
		this.adapter = adapter;
		this.entry = entry;
	}

	public final void onClick(View view) {
		if (entry != null) {
			// isLoggedIn is tested first, so getUserId is only read when someone is logged in.
			if (adapter.accountManager.isLoggedIn() && adapter.accountManager.getUserId().equals(this.entry.shareUrl)) 
				MyTubaActivity.start(adapter.activity, this.entry);
			else 
				FriendTubaActivity.start(adapter.activity, this.entry);
		}
	}

}
