/*
 * Applies a loaded page to MyTubaActivity on its handler, appending for footer loads and replacing
 * for header loads. It then ends the matching refresh indicator and shows or removes the empty
 * footer.
 */
package com.valtatix.tubar.views;

import java.util.ArrayList;

import com.valtatix.tubar.model.Post;

class ListResultRunnable implements Runnable {

	final ListPageCallback callback;

	private final ArrayList items;

	/**
	 * Comes from onViewUpdated. Only the append path checks it; a header load replaces the list
	 * even when it is false.
	 */
	private final boolean fresh;

	ListResultRunnable(ListPageCallback callback, ArrayList items,
			boolean fresh) {
		this.callback = callback;
		this.items = items;
		this.fresh = fresh;
	}

	@Override
	public void run() {
		// The append path applies only when items is non-empty and fresh from the server.
		// Otherwise the indicator stops and the list is untouched.
		if (callback.refresh) {
			if (items != null && items.size() > 0 && fresh) {
				callback.activity.pictures.addAll(items);
				// The last picture becomes firstPost, the cursor FooterRefreshListener sends, and
				// the first becomes lastPost, the one HeaderRefreshListener sends. Example: [A, B]
				// plus [C, D] gives firstPost D and lastPost A.
				callback.activity.firstPost = (Post) callback.activity.pictures.get(
						callback.activity.pictures.size() - 1);
				callback.activity.lastPost = (Post) callback.activity.pictures.get(0);
				// pictures goes back to the adapter so it recounts rows; without setItems the grid
				// would keep its old row count.
				callback.activity.adapter.setItems(callback.activity.pictures);
				callback.activity.pullToRefreshView.onFooterRefreshComplete();
			} else {
				callback.activity.pullToRefreshView.onFooterRefreshComplete();
			}
		} else {
			// An empty header result keeps the old pictures rather than clearing them.
			if (items != null && items.size() > 0) {
				callback.activity.pictures.clear();
				callback.activity.pictures.addAll(items);
				callback.activity.firstPost = (Post) callback.activity.pictures.get(
						callback.activity.pictures.size() - 1);
				callback.activity.lastPost = (Post) callback.activity.pictures.get(0);
				callback.activity.adapter.setItems(callback.activity.pictures);
			}
			callback.activity.pullToRefreshView.onHeaderRefreshComplete();
		}

		if (callback.activity.pictures == null
				|| callback.activity.pictures.size() < 1) {
			// The footer is removed before it is added, so repeated empty results do not stack
			// several copies. Removing a footer that is absent leaves the list unchanged.
			callback.activity.listView
					.removeFooterView(callback.activity.emptyLayout);
			callback.activity.listView
					.addFooterView(callback.activity.emptyLayout);
		} else {
			callback.activity.listView
					.removeFooterView(callback.activity.emptyLayout);

		}

	}
}
