/*
 * Click handler attached to one friend's icon in FriendGridAdapter.getView. Each time a recycled
 * cell is rebound, a new instance is created holding that cell's AlbumInfo.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.model.AlbumInfo;

/**
 * Opens the friend's page through FriendTubaActivity.start with the adapter's activity.
 */
class FriendClickListener implements View.OnClickListener {
    final FriendGridAdapter adapter;
    private final AlbumInfo friend;

    FriendClickListener(FriendGridAdapter friendGridAdapter, AlbumInfo albuminfo) {
        adapter = friendGridAdapter;
        friend = albuminfo;
    }

    @Override
    public void onClick(View v) {
        FriendTubaActivity.start(adapter.activity, friend);
    }
}
