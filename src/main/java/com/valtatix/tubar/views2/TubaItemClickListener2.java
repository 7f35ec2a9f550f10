/*
 * Opens the tapped album: MyTubaActivity when the logged-in user's id equals the item's shareUrl,
 * FriendTubaActivity otherwise.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.views.FriendTubaActivity;
import com.valtatix.tubar.views.MyTubaActivity;

class TubaItemClickListener2 implements View.OnClickListener
{
	final TubaListAdapter2 adapter;
	private final AlbumInfo item;

	TubaItemClickListener2(TubaListAdapter2 adapter, AlbumInfo item)
	{
		this.adapter = adapter; this.item = item;
	}

	@Override
	public void onClick(View v)
	{
		if(item != null)
		{
			// isLoggedIn is checked first, so the user id is compared only for a logged-in user.
			if(adapter.userManager.isLoggedIn() && adapter.userManager.getUserId().equals(item.shareUrl))
			{
				MyTubaActivity.start(adapter.activity, item);
			}
			else
			{
				FriendTubaActivity.start(adapter.activity, item);
			}
		}
	}
}
