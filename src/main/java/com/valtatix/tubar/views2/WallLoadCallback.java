/*
 * Grid callback used for paging. A refresh signal posts WallRefreshRunnable to end the footer
 * refresh, and loaded entries post WallDataRunnable to append them; refresh, page and hasMore are
 * ignored.
 */
package com.valtatix.tubar.views2;

import java.util.LinkedHashMap;

import com.valtatix.tubar.manager.callback.GridCallback;

class WallLoadCallback implements GridCallback {
		final WallView wall;

		WallLoadCallback(WallView wall) {
			this.wall = wall;
		}

		@Override
		public final void onGridRefresh() {
			this.wall.handler.post(new WallRefreshRunnable(this));
		}

		@Override
		public final void onGridDataLoaded(LinkedHashMap entryList, boolean refresh, int page, boolean hasMore) {
			this.wall.handler.post(new WallDataRunnable(this, entryList));
		}
}
