/*
 * Opens EnlargeActivity on the picture in a row's third column. The adapter passes the row's first
 * index, so two is added here: row 1 gives 3 + 2 = 5. Clicks do nothing without a current album or
 * with an empty list, and the list goes to the app first.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.TuBarApp;

class ThirdCellClickListener implements View.OnClickListener {

	final ImageGridAdapter2 adapter;

	private final int position;

	ThirdCellClickListener(ImageGridAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View paramView) {
		if (adapter.currentPost != null && adapter.items != null
				&& adapter.items.size() > 0) {
			((TuBarApp) adapter.activity.getApplication())
					.setPictureList(adapter.items);
			EnlargeActivity.launch(adapter.activity, position + 2,
					adapter.currentPost, null, false);
		}
	}
}
