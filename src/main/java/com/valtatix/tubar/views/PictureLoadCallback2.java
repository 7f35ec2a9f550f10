/*
 * Item click callback for the enlarge screen. A clicked album goes to SetDataRunnable on the
 * activity's handler, and a click on empty space is ignored.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.callback.ItemClickCallback;
import com.valtatix.tubar.model.AlbumInfo;

class PictureLoadCallback2 implements ItemClickCallback {
    final EnlargeActivity activity;

    PictureLoadCallback2(final EnlargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickEmpty() {
    }

    @Override
    public void onItemClicked(final AlbumInfo pictureInfo) {
        this.activity.handler.post(new SetDataRunnable(this, pictureInfo));
    }
}
