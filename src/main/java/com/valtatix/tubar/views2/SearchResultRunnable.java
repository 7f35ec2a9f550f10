/*
 * Applies a page of search results: appends it to the activity's items, keeps the last album as
 * the starting point for the next footer load, updates the adapter, ends the refresh and shows
 * either the list or the placeholder.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.model.AlbumInfo;

import java.util.ArrayList;

class SearchResultRunnable implements Runnable {

	final SearchResultCallback owner;
	
	private final ArrayList results;
	
	SearchResultRunnable(SearchResultCallback owner, ArrayList results) {
		this.owner = owner;
		this.results = results;
	}
	
	public void run() {
		if (this.owner.activity.loadingDialog != null && this.owner.activity.loadingDialog.isShowing())
			this.owner.activity.loadingDialog.dismiss();
		// Null or empty results leave the items, the account and the adapter unchanged, so a later
		// footer pull sends the same query from the same album.
		if (this.results != null && this.results.size() > 0) {
			this.owner.activity.items.addAll(this.results);
			// Example: with 18 items already held and 18 new ones added, account becomes the item
			// at index 35.
			this.owner.activity.account = (AlbumInfo) this.owner.activity.items.get(this.owner.activity.items.size()-1);
			this.owner.activity.adapter.setItems(this.owner.activity.items);
		}
		this.owner.activity.refreshView.onRefreshComplete(this.owner.refresh);
		if (this.owner.activity.items.size() < 1) {
			this.owner.activity.placeholderImage.setVisibility(View.VISIBLE);
			this.owner.activity.refreshView.setVisibility(View.GONE);
		} else {
			this.owner.activity.placeholderImage.setVisibility(View.GONE);
			this.owner.activity.refreshView.setVisibility(View.VISIBLE);
		}
	}	
}
