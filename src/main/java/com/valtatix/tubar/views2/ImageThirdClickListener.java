/*
 * Opens the enlarged viewer from the third cell of a grid row. A row starting at item 6 opens item
 * 8, after the adapter's whole item list is published to the application object.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.views.EnlargeActivity;

class ImageThirdClickListener implements View.OnClickListener {
    final ImageGridAdapter adapter;
    private final int position;

    ImageThirdClickListener(ImageGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ((TuBarApp) adapter.activity.getApplication()).setPictureList(adapter.items);
        EnlargeActivity.launch(adapter.activity, position + 2, null, null, false);
    }
}
