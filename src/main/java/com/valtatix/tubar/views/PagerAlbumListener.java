/*
 * Forwards an album click to TouchPagerActivity by posting PagerAlbumRunnable to the activity's
 * handler. Clicks on an empty spot take no action.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.callback.ItemClickCallback;
import com.valtatix.tubar.model.AlbumInfo;

class PagerAlbumListener implements ItemClickCallback {

    @Override
    public void onItemClicked(AlbumInfo source) {

        activity.handler.post(new PagerAlbumRunnable(this, source));
    }

    @Override
    public void onClickEmpty() {


    }

    PagerAlbumListener(final TouchPagerActivity ref) {
        super();
        this.activity = ref;
    }

    final TouchPagerActivity activity;
}
