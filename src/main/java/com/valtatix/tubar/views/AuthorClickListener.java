/*
 * Click handler for a comment's avatar thumbnail. A signed-out user gets the login dialog. A
 * signed-in user is taken to the home screen of the comment's author.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.model.comment.CommentDraft;
import com.valtatix.tubar.views2.FriendHomeActivity;

class AuthorClickListener implements View.OnClickListener {
	final PictureAdapter adapter;
	private final CommentDraft item;

	AuthorClickListener(PictureAdapter adapter, CommentDraft item) {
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
		
		if (adapter.activity != null) {
			FriendHomeActivity.launch(adapter.activity, item.user);
		}
	}
}
