/*
 * Click handler that puts a confirmation dialog in front of deleting a comment draft; the dialog's
 * confirm button gets a DeleteConfirmListener holding this listener, the dialog and the item, so
 * nothing is removed until the user confirms.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.R;
import com.valtatix.tubar.model.comment.CommentDraft;
import com.valtatix.tubar.views2.ConfirmDialog;

class DeleteClickListener implements View.OnClickListener
{
	final PictureAdapter adapter;
	private final CommentDraft item;
	
	DeleteClickListener(PictureAdapter adapter, CommentDraft item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		final ConfirmDialog deleteDialog = new ConfirmDialog(adapter.activity, adapter.activity.getResources().getString(R.string.thumbnail_delete_prompt));
		deleteDialog.setConfirmListener(new DeleteConfirmListener(this, deleteDialog, item));
		deleteDialog.show();
	}
}
