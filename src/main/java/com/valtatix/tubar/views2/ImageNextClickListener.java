/*
 * Opens the enlarged viewer from the second cell of a grid row. It keeps the row's start index and
 * adds 1 when tapped, after publishing the adapter's whole item list to the application object.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.views.EnlargeActivity;

class ImageNextClickListener implements View.OnClickListener {
    final ImageGridAdapter adapter;
    private final int position;

    ImageNextClickListener(ImageGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ((TuBarApp) adapter.activity.getApplication()).setPictureList(adapter.items);
        EnlargeActivity.launch(adapter.activity, position + 1, null, null, false);
    }
}
