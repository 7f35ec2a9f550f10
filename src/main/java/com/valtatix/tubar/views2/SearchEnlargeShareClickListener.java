/*
 * Opens EnlargeShareFragment for the post at startPosition when a user is logged in, and otherwise
 * shows the login dialog.
 */
package com.valtatix.tubar.views2;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.views.LoginDialog;

class SearchEnlargeShareClickListener implements View.OnClickListener {

    final SearchEnlargeActivity activity;

    SearchEnlargeShareClickListener(SearchEnlargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!AppManager.getAccount(this.activity.getApplicationContext()).isLoggedIn()) {
            LoginDialog.start(this.activity, false);
        } else if ((this.activity.picList != null) && (this.activity.picList.size() > 0) && (this.activity.startPosition != -1)) {
            Post post = this.activity.picList.get(this.activity.startPosition);
            if (post != null) {
                FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
                // The fragment is added over the content and put on the back stack so Back closes
                // the share panel.
                transaction.add(16908290, EnlargeShareFragment.newInstance(post));
                transaction.addToBackStack(null);
                transaction.commit();
            }
        }
    }
}
