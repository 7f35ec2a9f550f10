package com.valtatix.tubar.views2;

import android.view.View;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.BarKey;
import com.valtatix.tubar.model.comment.RankItem;
import com.valtatix.tubar.views.LoginDialog;

/**
 * Follow-button handler for one ranking row.
 */
class FollowClickListener implements View.OnClickListener {
    private final RankItem item;
    final ThreadAdapter adapter;

    FollowClickListener(ThreadAdapter adapter, RankItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // A logged-out user gets the login dialog and no state changes.
        if (!AppManager.getAccount(adapter.activity.getApplicationContext()).isLoggedIn()) {//if not signed in, show the login dialog
            LoginDialog.start(adapter.activity, false);
        } else {
            // The row's tuba is left or subscribed to, which the server counts as following its
            // owner; the toast is picked from the state before the toggle.
            AlbumInfo bar = new AlbumInfo();
            bar.photo = new BarKey();
            bar.photo.id = item.id;
            if(item.owner.followed){
                AppManager.getFollowManager(adapter.activity.getApplicationContext()).markAsRead(bar);
                TuBarApp.getInstance().showToast("取消围观");
            }
            else {
                AppManager.getFollowManager(adapter.activity.getApplicationContext()).removeItemAsync(bar);
                TuBarApp.getInstance().showToast("围观成功");
            }

            // The local flag is flipped after the call, then all rows rebind so the icon matches.
            item.owner.followed = !item.owner.followed;
            adapter.notifyDataSetChanged();
        }

    }
}
