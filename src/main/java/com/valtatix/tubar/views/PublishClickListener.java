/*
 * Click handler for the publish button. A signed-in user who is not verified is sent to phone
 * verification. Otherwise the first picture is checked for text or voice and the keyboard is
 * closed. A platform list is then built from the saved share settings, and the picture is uploaded
 * with that list.
 */
package com.valtatix.tubar.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.model.Platform;
import com.valtatix.tubar.model.UserProfile;
import com.valtatix.tubar.model.comment.PictureItem;
import com.valtatix.tubar.views3.PhoneVerificationActivity;

import java.util.ArrayList;

class PublishClickListener implements View.OnClickListener {
    final EditPictureActivity activity;

    PublishClickListener(final EditPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        UserProfile pr = this.activity.sessionManager.getCurrentUser();
        // A null profile is let through, so only a known, unverified user is redirected.
        if (pr != null && !pr.verified) {
            PhoneVerificationActivity.start(this.activity);
        } else {
        // Only the first entry of picList is published, whatever page is showing. get(0) requires
        // picList to be non-empty.
        PictureItem pictureItem = (PictureItem) this.activity.picList.get(0);
        // A picture with neither a description nor a voice path shows a toast and stops before any
        // upload.
        if (TextUtils.isEmpty(pictureItem.description) && TextUtils.isEmpty(pictureItem.voicePath)) {
            TuBarApp.getInstance().showResourceToast(2131361923, 2130837958);
            return;
        }
        if (this.activity.getCurrentFocus() != null) {
            ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), 0);
        }
        // Each enabled setting adds its platform in a fixed order. For example, with only the
        // second and last settings on, the list holds those two platforms in that order. With none
        // on, the list is empty and the upload still runs.
        ArrayList platformArrayList = new ArrayList();
        if (AppManager.getSettingsStore(this.activity.getApplicationContext()).isTencentTwitterPfe2()) {
            platformArrayList.add(Platform.QQ_WEIBO);
        }
        if (AppManager.getSettingsStore(this.activity.getApplicationContext()).isTencentSpacePfe2()) {
            platformArrayList.add(Platform.QQ_SHUOSHUO);
        }
        if (AppManager.getSettingsStore(this.activity.getApplicationContext()).isSinaTwitterPfe2()) {
            platformArrayList.add(Platform.SINA_WEIBO);
        }
        if (AppManager.getSettingsStore(this.activity.getApplicationContext()).isTencentWechatFriendsPfe2()) {
            platformArrayList.add(Platform.WXFRIENDS);
        }
        if (AppManager.getSettingsStore(this.activity.getApplicationContext()).isTencentWechatPfe2()) {
            platformArrayList.add(Platform.WX);
        }
            this.activity.uploadPicture(pictureItem, platformArrayList);
        }
    }
}
