/*
 * Opens the enlarged photo viewer for one strip photo. On click it hands the strip's whole photo
 * list to the application object and launches EnlargeActivity at this position, which is an index
 * into that same list.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.views.EnlargeActivity;

class EnlargePhotoClickListener implements View.OnClickListener {
	final PhotoStripAdapter adapter;
	private final int position;

	EnlargePhotoClickListener(PhotoStripAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View view) {
		((TuBarApp)adapter.activity.getApplication()).setPictureList(this.adapter.photos);
		
        EnlargeActivity.launch(
        		adapter.activity, this.position, adapter.entry, null, false);
	}
}
