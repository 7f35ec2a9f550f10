/*
 * Handles a tap in the album list of AddFavoriteFragment. The last row starts album creation, and
 * any other row saves the fragment's picture into the tapped album, shares it and then pops the
 * fragment off the back stack.
 */
package com.valtatix.tubar.views2;

import android.view.View;
import android.widget.AdapterView;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.Platform;

import java.util.ArrayList;

class AddFavoriteItemClickListener implements AdapterView.OnItemClickListener {
    final AddFavoriteFragment outer;

    AddFavoriteItemClickListener(AddFavoriteFragment fragment) {
        outer = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int postion, long id) {
        final AlbumInfo album = (AlbumInfo) outer.friends.get(postion);
        // The last position is treated as the create-album row; for example, with 5 rows only
        // position 4 launches CreateAlbumActivity, and positions 0 to 3 add a favorite.
        if (postion == outer.friends.size() - 1) {
            CreateAlbumActivity.launch(outer.getActivity(), true);
        } else {
            // The favorite is stored under the tapped album's photo id, and
            // FavoriteOperationCallback turns the outcome into a toast.
            AppManager.getFavoriteManager(outer.getActivity().getApplicationContext()).addFavorite(outer.picture, "", album.photo.id, "", new FavoriteOperationCallback(this));
            // Each enabled settings flag adds one platform in a fixed order; with no flags set, an
            // empty list is still passed to the share manager.
            ArrayList<Platform> shareList = new ArrayList<Platform>();
            if (AppManager.getSettingsStore(outer.getActivity().getApplicationContext()).isTencentTwitterPfe2()) {
                shareList.add(Platform.QQ_WEIBO);
            }
            if (AppManager.getSettingsStore(outer.getActivity().getApplicationContext()).isTencentSpacePfe2()) {
                shareList.add(Platform.QQ_SHUOSHUO);
            }
            if (AppManager.getSettingsStore(outer.getActivity().getApplicationContext()).isSinaTwitterPfe2()) {
                shareList.add(Platform.SINA_WEIBO);
            }
            if (AppManager.getSettingsStore(outer.getActivity().getApplicationContext()).isTencentWechatFriendsPfe2()) {
                shareList.add(Platform.WXFRIENDS);
            }
            if (AppManager.getSettingsStore(outer.getActivity().getApplicationContext()).isTencentWechatPfe2()) {
                shareList.add(Platform.WX);
            }
            AppManager.getShareManager(outer.getActivity().getApplicationContext()).loadItemAsync("", outer.picture, false, shareList, new ShareResultListener(this));

            // The back stack is popped right after both requests are started, without waiting for
            // their callbacks.
            outer.getActivity().getSupportFragmentManager().popBackStack();
        }
    }
}
