/*
 * Opens the album tapped in PicSearchActivity's result list. A null entry is ignored; otherwise
 * the target screen depends on the login state and the album's shareUrl field.
 */
package com.valtatix.tubar.views2;

import android.view.View;
import android.widget.AdapterView;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.views.FriendTubaActivity;
import com.valtatix.tubar.views.MyTubaActivity;

class PicSearchItemClickListener implements AdapterView.OnItemClickListener {
    final PicSearchActivity outer;

    PicSearchItemClickListener(PicSearchActivity activity) {
        outer = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int postion, long id) {
        AlbumInfo item = (AlbumInfo) outer.tempList.get(postion);
        if (item != null) {
            // MyTubaActivity opens only when a user is logged in and the user id equals the
            // album's shareUrl; logged-out users, or any other value, get FriendTubaActivity.
            if (AppManager.getAccountManager(outer.getApplicationContext()).isLoggedIn() && AppManager.getAccountManager(outer.getApplicationContext()).getUserId().equals(item.shareUrl))
                MyTubaActivity.start(outer, item);
            else
                FriendTubaActivity.start(outer, item);
        }
    }
}
