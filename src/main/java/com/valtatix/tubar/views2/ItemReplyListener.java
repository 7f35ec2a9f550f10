/*
 * Reply-area click listener that passes its item to the adapter's openItem with action 2, where
 * only the item type decides which screen opens.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.model.Feed;

class ItemReplyListener implements View.OnClickListener {

	private final Feed item;

	final TubaListAdapter3 adapter;

	ItemReplyListener(TubaListAdapter3 arg1, Feed arg2) {

		this.adapter = arg1;
		this.item = arg2;
	}

	@Override
	public void onClick(View view) {
		adapter.openItem(item, 2);

	}
}
