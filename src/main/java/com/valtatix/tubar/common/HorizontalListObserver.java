/*
 * Adapter observer that makes the HorizontalListView rebind its children through fillViews on both
 * a change and an invalidation.
 */
package com.valtatix.tubar.common;

import android.database.DataSetObserver;

/**
 * Rebinds the strip's items whenever its adapter's data changes.
 */
class HorizontalListObserver extends DataSetObserver {
	final HorizontalListView owner;

	HorizontalListObserver(HorizontalListView owner) {
		this.owner = owner;
	}

	@Override
	public void onChanged() {
		owner.fillViews();
	}

	@Override
	public void onInvalidated() {
		owner.fillViews();
	}
}
