/*
 * Click handler for a comment row's add button. A signed-out user gets the login dialog. Otherwise
 * the comment goes to the hosting EnlargeActivity and the press is reported for the album.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.EventReporter;
import com.valtatix.tubar.model.comment.CommentDraft;

class EnlargeClickListener implements View.OnClickListener {
	final PictureAdapter adapter;
	private final CommentDraft item;

	EnlargeClickListener(PictureAdapter adapter, CommentDraft item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		if (!AppManager.getAccountManager(
				adapter.activity.getApplicationContext()).isLoggedIn()) {
			LoginDialog.start(adapter.activity, false);
			return;
		}
		
		((EnlargeActivity) adapter.activity).addComment(item);
		
		// No report is sent when the adapter has no album info, but the comment has already been
		// added by then.
		if (adapter.activity != null && adapter.userInfo != null) {
			EventReporter.getInstance().reportCommentsBtn(adapter.activity.getApplicationContext(),
    	    	    		adapter.userInfo.albumId);
		}
	}
}
