/*
 * Opens EnlargeActivity on the picture in a row's first column. position is the flat list index
 * the adapter computed as row times three, so row 2 opens index 6.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.TuBarApp;

class FirstCellClickListener implements View.OnClickListener {

	final ImageGridAdapter2 adapter;

	private final int position;

	FirstCellClickListener(ImageGridAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View paramView) {
		// Clicks do nothing before setCurrentPost has run, or while the list is null or empty.
		if (adapter.currentPost != null && adapter.items != null
				&& adapter.items.size() > 0) {
			((TuBarApp) adapter.activity.getApplication())
					.setPictureList(adapter.items);
			// The full list reaches the app through setPictureList first, then the activity is
			// launched with the index into that list.
			EnlargeActivity.launch(adapter.activity, position,
					adapter.currentPost, null, false);
		}
	}
}
