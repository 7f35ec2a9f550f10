/*
 * Opens AddFavoriteFragment for the post at startPosition, or shows the login dialog when no user
 * is logged in.
 */
package com.valtatix.tubar.views2;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.views.LoginDialog;

class SearchEnlargeFavoriteClickListener implements View.OnClickListener {
    final SearchEnlargeActivity activity;

    SearchEnlargeFavoriteClickListener(SearchEnlargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!AppManager.getAccount(this.activity.getApplicationContext()).isLoggedIn()) {
            LoginDialog.start(this.activity, false);
        } else if ((this.activity.picList != null) && (this.activity.picList.size() > 0)) {
            Post post = this.activity.picList.get(this.activity.startPosition);
            // A null entry also does nothing.
            if (post != null) {
                FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
                // The fragment is added on top of the existing content instead of replacing it,
                // and the back stack entry lets Back remove it.
                transaction.add(16908290, AddFavoriteFragment.newInstance(post));
                transaction.addToBackStack(null);
                transaction.commit();
            }
        }
    }
}
