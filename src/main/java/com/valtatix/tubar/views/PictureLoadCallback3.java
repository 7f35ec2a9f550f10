/*
 * Receives the picture fetched for a picture_id link and posts a LoadedPictureTask to the
 * activity's handler so the views change on that handler's thread; index selections are ignored.
 */
package com.valtatix.tubar.views;

import android.content.Intent;

import com.valtatix.tubar.manager.callback.SelectCallback;
import com.valtatix.tubar.model.Post;

class PictureLoadCallback3 implements SelectCallback {
    final IntentLoader loader;
    private final Intent intent;

    PictureLoadCallback3(IntentLoader loader, Intent intent) {
        this.loader = loader;
        this.intent = intent;
    }

    @Override
    public void onSelectModel(final Post pic) {
        loader.activity.handler.post(new LoadedPictureTask(this, pic, intent));
    }

    @Override
    public void onSelectIndex(int index) {
    }
}
