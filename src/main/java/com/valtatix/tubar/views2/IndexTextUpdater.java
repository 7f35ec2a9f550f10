/*
 * Runs on the list adapter's handler to show the caption of the photo a strip settled on. It also
 * records that index in selectedIndexes, so getView shows the same caption when the row is
 * redrawn.
 */
package com.valtatix.tubar.views2;

import android.widget.TextView;

import com.valtatix.tubar.model.Post;

import java.util.ArrayList;

class IndexTextUpdater implements Runnable{
	final ImageIndexCallback callback;
	private final ArrayList captions;
	private final int index;
	private final int position;
	private final TextView textView;

	IndexTextUpdater(ImageIndexCallback callback, ArrayList captions, int index, int position, TextView textView) {
		this.callback = callback;
		this.captions = captions;
		this.index = index;
		this.position = position;
		this.textView = textView;
	}
	
	public final void run() {
		// An index outside 0..size-1, or a null or empty list, leaves both the stored index and
		// the text unchanged; for example, index 5 with 5 captions is ignored.
		if (captions != null && captions.size() > 0 && index < captions.size() && index >= 0) {
			this.callback.adapter.selectedIndexes.put(this.position, this.index);
			Post entry = (Post)this.captions.get(this.index);
			if (entry != null) {
				this.textView.setText(entry.caption);
			}
		}

	}
}
