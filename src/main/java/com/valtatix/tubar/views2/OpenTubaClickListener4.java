/*
 * Opens an album from its row's thumbnail. A logged-in user whose id equals the entry's shareUrl
 * gets MyTubaActivity, and everyone else gets FriendTubaActivity.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.views.FriendTubaActivity;
import com.valtatix.tubar.views.MyTubaActivity;

class OpenTubaClickListener4 implements View.OnClickListener {
	final TubaListAdapter4 adapter;
	private final AlbumInfo entry;
	
	OpenTubaClickListener4(TubaListAdapter4 adapter, AlbumInfo entry) {
		this.adapter = adapter;
		this.entry = entry;
	}
	
	public final void onClick(View view) {
		// The unbraced nested if pairs the else with the inner test, so a null entry starts
		// neither activity.
		if (entry != null)
			if (adapter.accountManager.isLoggedIn() && adapter.accountManager.getUserId().equals(this.entry.shareUrl)) 
				MyTubaActivity.start(adapter.activity, this.entry);
			else 
				FriendTubaActivity.start(adapter.activity, this.entry);		
	}
}
