/*
 * Shows a single fetched picture on the handler's thread. The activity is switched to message mode
 * with returnToMain set, and albumInfo is taken from the picture. A fresh one-item photo list and
 * a new adapter replace what the pager had, and then the overlay is hidden and the pager shown.
 */
package com.valtatix.tubar.views;

import android.content.Intent;
import android.view.View;

import com.valtatix.tubar.model.Post;

import java.util.ArrayList;

class LoadedPictureTask implements Runnable {
    final PictureLoadCallback3 callback;
    private final Post picture;
    private final Intent intent;

    LoadedPictureTask(PictureLoadCallback3 callback, Post picture, Intent intent) {
        this.callback = callback;
        this.picture = picture;
        this.intent = intent;
    }

    @Override
    public void run() {
        // fromMessage makes PageChangeListener skip its end-of-list toasts, and returnToMain makes
        // the back button open MainActivity.
        callback.loader.activity.fromMessage = true;
        callback.loader.activity.returnToMain = true;
        callback.loader.activity.albumInfo = picture.album;
        callback.loader.activity.currentIndex = intent.getIntExtra("INDEX_TAG", 0);
        callback.loader.activity.photos = new ArrayList<>();
        callback.loader.activity.photos.add(picture);
        callback.loader.activity.photoAdapter = new ArticlePagerAdapter(callback.loader.activity, callback.loader.activity.getSupportFragmentManager());
        callback.loader.activity.pager.setAdapter(callback.loader.activity.photoAdapter);
        callback.loader.activity.photoAdapter.notifyDataSetChanged();
        callback.loader.activity.overlayLayout.setVisibility(View.GONE);
        callback.loader.activity.pager.setVisibility(View.VISIBLE);
    }
}
