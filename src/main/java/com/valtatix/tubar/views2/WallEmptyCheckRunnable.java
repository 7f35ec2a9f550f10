/*
 * Shows the empty state when the wall adapter is absent or its photo map is null or empty. It then
 * ends the header refresh, shows rightFrame, and hides leftFrame and the refresh view.
 */
package com.valtatix.tubar.views2;

import android.view.View;

class WallEmptyCheckRunnable implements Runnable {
		final WallDataCallback callback;

		WallEmptyCheckRunnable(WallDataCallback callback) {
			this.callback = callback;
		}

		@SuppressWarnings("rawtypes")
		public final void run() {
			if(this.callback.wall.adapter != null) {
				// A non-empty photo map returns here, leaving every view unchanged.
				if((this.callback.wall.adapter.getPhotoMap() != null) && (this.callback.wall.adapter.getPhotoMap().size() != 0)) {
					return;
				}
			}

			this.callback.wall.refreshView.onHeaderRefreshComplete();
			this.callback.wall.rightFrame.setVisibility(View.VISIBLE);
			this.callback.wall.leftFrame.setVisibility(View.GONE);	        
        	this.callback.wall.refreshView.setVisibility(View.GONE);
		}
	}
