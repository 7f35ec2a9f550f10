/*
 * Sets up EnlargeActivity's state from how it was launched and builds its pager. When the
 * activity's intent data has a picture_id query parameter, the pager is hidden behind the overlay
 * and one picture is fetched; PictureLoadCallback3 and LoadedPictureTask then show it. Otherwise
 * extras fill the message, offline, reply, album and index fields, and the photo list is taken
 * from the application. The pager then shows that list at once, or stays hidden while the album
 * detail or a list by size is loaded.
 */
package com.valtatix.tubar.views;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.model.Account;
import com.valtatix.tubar.model.AlbumInfo;

import java.util.ArrayList;

class IntentLoader implements Runnable {
    final EnlargeActivity activity;
    /**
     * Extras are read from this intent, while picture_id is read from activity.getIntent().
     */
    private final Intent intent;

    IntentLoader(EnlargeActivity activity, Intent original) {
        this.activity = activity;
        this.intent = original;
    }

    @Override
    public void run() {
        Uri uri = activity.getIntent().getData();
        if (uri != null) {
            // The picture_id value is stored in commentText; a non-empty value selects the
            // single-picture path.
            activity.commentText = uri.getQueryParameter("picture_id");
        }
        if (!TextUtils.isEmpty(activity.commentText)) {
            this.activity.overlayLayout.setVisibility(View.VISIBLE);
            this.activity.pager.setVisibility(View.GONE);
            AppManager.getPhotoManager(this.activity.getApplicationContext()).startFetchFirstTask(activity.commentText, new PictureLoadCallback3(this, intent));
        } else {
            this.activity.fromMessage = this.intent.getBooleanExtra(
                    "ISFROMMESSAGE_TAG", false);
            this.activity.sourceType = this.intent.getIntExtra("FLAG_FROME_OFFLINE", -1);
            this.activity.replyTarget = (Account) this.intent
                    .getSerializableExtra("COMMENTINFO_TAG");
            this.activity.showReply(this.activity.replyTarget);
            this.activity.albumInfo = (AlbumInfo) this.intent
                    .getSerializableExtra("ALBUMINFO_TAG");
            this.activity.currentIndex = this.intent.getIntExtra("INDEX_TAG", 0);
            activity.returnToMain = this.intent.getBooleanExtra(
                    "FROM_PUSH", false);
            // For a push launch, the application's picture list is set to null before it is read
            // below, and the loaded flag is set.
            if (this.activity.returnToMain) {
                ((TuBarApp) activity.getApplication()).setPictureList(null);
                TuBarApp.getInstance().setLoaded(true);
            }
            this.activity.photos = ((TuBarApp) activity.getApplication()).takePictureList();
            // A null list is replaced by an empty one, so the size checks below never see null.
            if (this.activity.photos == null) {
                this.activity.photos = new ArrayList<>();
            }
            if (this.activity.photos != null && this.activity.photos.size() != 0) {
                this.activity.overlayLayout.setVisibility(View.GONE);
                this.activity.pager.setVisibility(View.VISIBLE);
                if (!activity.fromMessage && 1 != this.activity.sourceType) {
                    this.activity.photos.add(this.activity.placeholderPhoto);
                }
                // With the placeholder appended, size minus 2 is the last real photo. For example,
                // three photos plus the placeholder give size 4 and cursorPhoto at index 2.
                if (this.activity.photos != null && this.activity.photos.size() >= 2) {
                    this.activity.cursorPhoto = this.activity.photos
                            .get(this.activity.photos.size() - 2);
                }
                this.activity.photoAdapter = new ArticlePagerAdapter(this.activity, activity.getSupportFragmentManager());
                this.activity.pager.setAdapter(this.activity.photoAdapter);
                this.activity.photoAdapter.notifyDataSetChanged();
                // The start index is used only if it is below the adapter's count, which includes
                // the placeholder; otherwise it is ignored.
                if (-1 != this.activity.currentIndex && this.activity.currentIndex < this.activity.pager.getAdapter().getCount()) {
                    this.activity.pager.setCurrentItem(this.activity.currentIndex);
                    this.activity.handler.postDelayed(
                            new IndexScrollTask(this), 300);
                }
            } else {
                this.activity.photoAdapter = new ArticlePagerAdapter(this.activity, activity.getSupportFragmentManager());
                this.activity.pager.setAdapter(this.activity.photoAdapter);
                this.activity.photoAdapter.notifyDataSetChanged();
                this.activity.pager.setVisibility(View.GONE);
                this.activity.overlayLayout.setVisibility(View.VISIBLE);
                // With an album known, its detail is loaded; without one, photos are loaded by
                // size. Meanwhile the overlay stays visible.
                if (this.activity.albumInfo != null) {
                    this.activity.loadAlbumDetail();
                } else {
                    this.activity.loadPhotosBySize();
                }
            }
        }
    }
}
