/*
 * Opens an album tapped in the menu list: MyTubaActivity when the logged-in user's id equals the
 * item's shareUrl, FriendTubaActivity otherwise.
 */
package com.valtatix.tubar.views2;

import android.view.View;
import android.widget.AdapterView;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.views.FriendTubaActivity;
import com.valtatix.tubar.views.MyTubaActivity;

class MenuItemClickListener implements AdapterView.OnItemClickListener
{
	final MenuFragment fragment;

	MenuItemClickListener(MenuFragment fragment) 
	{
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id)
	{
		// List positions count header views, so they are subtracted; with one header, position 3
		// reads dataList index 2.
		AlbumInfo item = (AlbumInfo)fragment.dataList.get(position - fragment.listView.getHeaderViewsCount());
		if(item != null)
		{
			// go to tuba page
			if(AppManager.getAccountManager(fragment.getActivity().getApplicationContext()).isLoggedIn() && AppManager.getAccountManager(fragment.getActivity().getApplicationContext()).getUserId().equals(item.shareUrl))
			{
				MyTubaActivity.start(fragment.getActivity(), item);
			}
			else
			{
				FriendTubaActivity.start(fragment.getActivity(), item);
			}
		}
		
		// Runs even when the item is null.
		TuBarApp.getInstance().setCurrentPage(-1);
	}
}
