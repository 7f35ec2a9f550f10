/*
 * Opens MyTubaActivity for the row's album when its layout is tapped; a null item makes the tap do
 * nothing.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.views.MyTubaActivity;

class FavoriteItemClickListener implements View.OnClickListener
{
	final FavoriteListAdapter adapter;
	private final AlbumInfo item;

	FavoriteItemClickListener(FavoriteListAdapter adapter, AlbumInfo item)
	{
		this.adapter = adapter; this.item = item;
	}

	@Override
	public void onClick(View v)
	{
		if(item != null)
		{
			MyTubaActivity.start(adapter.activity, item);
		}
	}
}
