/*
 * Opens EnlargeMoreFragment for the post at startPosition when a user is logged in, and otherwise
 * shows the login dialog.
 */
package com.valtatix.tubar.views2;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.views.LoginDialog;

class SearchEnlargeMoreClickListener implements View.OnClickListener {

    final SearchEnlargeActivity activity;

    SearchEnlargeMoreClickListener(SearchEnlargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!AppManager.getAccount(this.activity.getApplicationContext()).isLoggedIn()) {
            LoginDialog.start(this.activity, false);
        } else if ((this.activity.picList != null) && (this.activity.picList.size() > 0)) {
            Post post = activity.picList.get(activity.startPosition);
            if (post != null) {
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                // newInstance gets true as its second argument; the fragment is added on top of
                // the content and put on the back stack so Back removes it.
                transaction.add(16908290, EnlargeMoreFragment.newInstance(post, true));
                transaction.addToBackStack(null);
                transaction.commit();
            }
        }
    }
}
