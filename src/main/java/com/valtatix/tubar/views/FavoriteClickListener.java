/*
 * Opens the add-to-favorites screen for the current photo. It first calls
 * setListenersPlaying(false) and reports the save-button event when an album is known. Then it
 * either shows the login dialog or adds an AddFavoriteFragment on top of the content view.
 */
package com.valtatix.tubar.views;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.EventReporter;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.views2.AddFavoriteFragment;

class FavoriteClickListener implements View.OnClickListener {
    final EnlargeActivity activity;

    FavoriteClickListener(EnlargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setListenersPlaying(false);
        // The event is reported before the login check, so it is sent even for users who are not
        // logged in.
        if (this.activity.albumInfo != null) {
            EventReporter.getInstance().reportSaveBtn(
                    this.activity.getApplicationContext(),
                    this.activity.albumInfo.albumId);
        }
        if (!AppManager.getUserManager(activity.getApplicationContext()).isLoggedIn()) {
            LoginDialog.start(activity, false);
        } else{
            if(activity.photos==null||activity.photos.size()<=0||activity.currentIndex==-1){
                return;
            }
            Post photo = activity.photos.get(activity.currentIndex);
            if (photo != null) {
                FragmentTransaction ft = activity.getSupportFragmentManager()
                        .beginTransaction();
                // Adding to android.R.id.content puts the fragment over the activity's whole
                // content, and addToBackStack lets the back key remove it.
                ft.add(android.R.id.content, AddFavoriteFragment
                        .newInstance(photo));
                ft.addToBackStack(null);
                ft.commit();
            }
        }
    }

}
