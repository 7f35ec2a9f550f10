/*
 * Opens a bar picked from RecommendBarsActivity's list: the clicked position indexes
 * activity.barList, and the entry's shareUrl is compared with the logged-in user's id to choose
 * between MyTubaActivity and FriendTubaActivity.
 */
package com.valtatix.tubar.views3;

import android.view.View;
import android.widget.AdapterView;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.views.FriendTubaActivity;
import com.valtatix.tubar.views.MyTubaActivity;

class BarItemClickListener implements AdapterView.OnItemClickListener {

    final RecommendBarsActivity activity;

    BarItemClickListener(RecommendBarsActivity activity2) {
        this.activity = activity2;
    }

    public void onItemClick(AdapterView<?> adapterView, View clickView, int position, long resId) {
        // The position is used directly as the index into barList, so that list must line up one
        // to one with the rows shown.
        AlbumInfo info = (AlbumInfo) this.activity.barList.get(position);
        if (info != null) {
            // MyTubaActivity opens only when logged in and getUserId() equals info.shareUrl; a
            // logged-out user or any other id goes to FriendTubaActivity.
            if (!AppManager.getAccount(this.activity.getApplicationContext()).isLoggedIn() || !AppManager.getAccount(this.activity.getApplicationContext()).getUserId().equals(info.shareUrl)) {
                FriendTubaActivity.start(this.activity, info);
            } else {
                MyTubaActivity.start(this.activity, info);
            }
        }
    }
}
