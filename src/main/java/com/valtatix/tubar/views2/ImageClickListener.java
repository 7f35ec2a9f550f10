/*
 * Opens the enlarged viewer from the first cell of a grid row. It publishes the adapter's whole
 * item list to the application object, then launches EnlargeActivity at the row's start index.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.views.EnlargeActivity;

class ImageClickListener implements View.OnClickListener {
    final ImageGridAdapter adapter;
    private final int position;

    ImageClickListener(ImageGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ((TuBarApp) adapter.activity.getApplication()).setPictureList(adapter.items);
        EnlargeActivity.launch(adapter.activity, position, null, null, false);
    }
}
