/*
 * Runs when the delete confirmation is accepted: it removes the item from the adapter's list,
 * refreshes the rows and closes the dialog, then asks the album manager to delete the item in the
 * background.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.model.AlbumInfo;

class FavoriteDeleteConfirmListener implements View.OnClickListener
{
	final FavoriteDeleteClickListener parent;
	private final AlbumInfo item; 
	private final ConfirmDialog dialog;
	
	FavoriteDeleteConfirmListener(FavoriteDeleteClickListener parent, AlbumInfo item, ConfirmDialog dialog)
	{
		this.parent = parent; this.item = item; this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		// remove the selected item from list
		parent.adapter.items.remove(item);
		// The adapter renders this same items list, so the row disappears immediately, before the
		// background delete reports back.
		parent.adapter.notifyDataSetChanged();
		dialog.dismiss();
		
		// delete the album
		AppManager.getAlbumManager(parent.adapter.activity.getApplicationContext()).deleteItemAsync(item, new FavoriteDeleteCallback(this));
	}
}
