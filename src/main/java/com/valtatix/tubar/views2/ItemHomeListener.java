/*
 * Avatar click listener that opens the author's home screen from the adapter's activity. If the
 * item has no author, the click is ignored.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.model.Feed;

class ItemHomeListener implements View.OnClickListener {

	private final Feed item;

	final TubaListAdapter3 adapter;

	ItemHomeListener(TubaListAdapter3 arg1, Feed arg2) {

		this.adapter = arg1;
		this.item = arg2;
	}

	@Override
	public void onClick(View view) {

		if (item.author != null) {
			FriendHomeActivity.launch(adapter.activity,
					item.author);
		}
	}

}
