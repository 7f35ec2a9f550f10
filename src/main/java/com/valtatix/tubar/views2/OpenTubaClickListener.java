/*
 * Click handler for the large left grid cell. It opens MyTubaActivity when the session is logged
 * in and its user id equals the album's shareUrl, and FriendTubaActivity otherwise. A null album
 * makes the click do nothing.
 */
package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.views.FriendTubaActivity;
import com.valtatix.tubar.views.MyTubaActivity;

class OpenTubaClickListener implements View.OnClickListener {
    final PictureGridAdapter owner;
    private final AlbumInfo item;

    OpenTubaClickListener(PictureGridAdapter owner, AlbumInfo item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (this.item != null) {
            if (this.owner.userSession.isLoggedIn() && this.owner.userSession.getUserId().equals(this.item.shareUrl)) {
                MyTubaActivity.start(this.owner.activity, this.item);
            } else {
                FriendTubaActivity.start(this.owner.activity, this.item);
            }

        }
    }
}
