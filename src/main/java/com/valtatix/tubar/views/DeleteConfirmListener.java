/*
 * Runs on the delete dialog's confirm button: it dismisses the dialog, removes the draft from the
 * adapter's list and refreshes the adapter, then starts the photo manager's mark task for the
 * picture's source id and the draft text, reporting back to a DeleteResultCallback.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.model.comment.CommentDraft;
import com.valtatix.tubar.views2.ConfirmDialog;

class DeleteConfirmListener implements View.OnClickListener
{
	final DeleteClickListener parent;
	private final ConfirmDialog dialog;
	private final CommentDraft item;
	
	DeleteConfirmListener(DeleteClickListener parent, ConfirmDialog dialog, CommentDraft item) {
		this.parent = parent;
		this.dialog = dialog;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		parent.adapter.items.remove(item);
		parent.adapter.notifyDataSetChanged();
		
		AppManager.getPhotoManager(parent.adapter.activity.getApplicationContext()).startMarkTask(parent.adapter.picture.source.id, item.text, new DeleteResultCallback(this));
	}
}
