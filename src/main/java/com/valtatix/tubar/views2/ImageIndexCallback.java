/*
 * Tracks which photo a row's strip is showing. Each index change is stored at once in the list
 * adapter's photoIndexes under the row position. A settled index is posted to the adapter's
 * handler to update the row's caption.
 */
package com.valtatix.tubar.views2;

import android.widget.TextView;

import com.valtatix.tubar.common.OnPhotoIndexListener;

import java.util.ArrayList;

class ImageIndexCallback implements OnPhotoIndexListener {
	final TubaListAdapter4 adapter;
	private final int position;
	private final ArrayList captions;
	private final TextView textview;

	ImageIndexCallback(TubaListAdapter4 adapter, int position, ArrayList captions, TextView textview) {
		this.adapter = adapter;
		this.position = position;
		this.captions = captions;
		this.textview = textview;
	}

	public final void onIndexChanged(int index) {
		// This is written directly on the calling thread, so getView can scroll the strip back to
		// this index when the row is rebuilt.
		adapter.photoIndexes.put(this.position, index);
	}

	public final void onIndexSettled(int index) {
		adapter.handler.post(new IndexTextUpdater(this, this.captions, index, this.position, this.textview));
	}
}
