/*
 * Handles a row's delete button by opening a confirmation dialog, so nothing is removed until the
 * user confirms through FavoriteDeleteConfirmListener, which gets this listener, the row's item
 * and the dialog.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.model.AlbumInfo;

class FavoriteDeleteClickListener implements View.OnClickListener
{
	final FavoriteListAdapter adapter;
	private final AlbumInfo item;

	FavoriteDeleteClickListener(FavoriteListAdapter adapter, AlbumInfo item)
	{
		this.adapter = adapter; this.item = item;
	}

	@Override
	public void onClick(View v)
	{
		ConfirmDialog dlg = new ConfirmDialog(adapter.activity, "确定删除这个图吧吗？");
		dlg.setConfirmListener(new FavoriteDeleteConfirmListener(this, item, dlg));

		dlg.show();
	}
}
