/*
 * Moves grid results onto the wall's handler. A refresh posts an empty-list check, and loaded data
 * posts a FavoriteListRefresher with the entries and hasMore; refresh and page are not passed on.
 */
package com.valtatix.tubar.views2;

import java.util.LinkedHashMap;

import com.valtatix.tubar.manager.callback.GridCallback;

class WallDataCallback implements GridCallback {
	final WallView wall;

	WallDataCallback(WallView wall) {
		this.wall = wall;
	}

	public final void onGridRefresh() {
		wall.handler.post(new WallEmptyCheckRunnable(this));
	}

	@SuppressWarnings("rawtypes")
	public final void onGridDataLoaded(LinkedHashMap entryList, boolean refresh, int page, boolean hasMore) {
		wall.handler.post(new FavoriteListRefresher(this, entryList, hasMore));
	}

}
