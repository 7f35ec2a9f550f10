/*
 * Opens an album from a TubaListAdapter row. It starts MyTubaActivity when the logged-in user's id
 * equals item.shareUrl, and FriendTubaActivity otherwise, which includes when nobody is logged in.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.views.FriendTubaActivity;
import com.valtatix.tubar.views.MyTubaActivity;
import com.valtatix.tubar.model.AlbumInfo;

	class TubaItemClickListener implements View.OnClickListener {
		final TubaListAdapter adapter;
    	private final AlbumInfo item;
    	TubaItemClickListener(TubaListAdapter adapter,
    			AlbumInfo item) {
    		this.adapter = adapter;
            this.item = item;
    	}
        @Override
		public void onClick(View view) {
            // A null item makes the click do nothing.
            if (item != null) {
                    // Because of &&, getUserId is only called when logged in. A null
                    // result from it would throw.
                    if (adapter.userManager.isLoggedIn() &&
                            adapter.userManager.getUserId().equals(item.shareUrl)) {
                        MyTubaActivity.start(adapter.context, item);
                    } else {
                        FriendTubaActivity.start(adapter.context, item);
                    }
                }
            }
        }
