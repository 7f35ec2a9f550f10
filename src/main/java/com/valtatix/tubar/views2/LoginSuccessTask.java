/*
 * Completes a successful login on the activity's handler. It hides loading, may post a share,
 * reports which login path was used, then starts either the interest picker or the main screen.
 * The owning LoginCallback's loggedIn flag picks the path: true uses accountService.share and
 * reportQqLogin, false uses SinaAccount.postStatus and reportSinaLogin.
 */
package com.valtatix.tubar.views2;

import android.content.Intent;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.EventReporter;
import com.valtatix.tubar.sdk.sina.SinaAccount;
import com.valtatix.tubar.util.ShareTexts;

class LoginSuccessTask implements Runnable {
    final LoginCallback owner;

    private final boolean newUser;

    LoginSuccessTask(LoginCallback owner, boolean newUser) {
        this.owner = owner;
        this.newUser = newUser;
    }

    @Override
    public void run() {
        owner.activity.hideLoading();
        // The share or status post only happens while passwordHidden is true, and
        // ToggleCheckClickListener flips that flag on each tap.
        if (owner.activity.passwordHidden) {
            if (owner.loggedIn) {
                owner.activity.accountService.share(ShareTexts.getAppPromoText(), "");
            } else {
                SinaAccount.getInstance(owner.activity).postStatus(ShareTexts.getAppIntroText());
            }
        }
        if (owner.loggedIn) {
            EventReporter.getInstance().reportQqLogin(owner.activity.getApplicationContext());
        } else {
            EventReporter.getInstance().reportSinaLogin(owner.activity.getApplicationContext());
        }
        // For a new user the interest picker always opens. Otherwise it opens only if no interests
        // were selected yet.
        if (newUser) {
            InterestActivity.start(owner.activity, true);
        } else {
            boolean selected = AppManager.getSettingsStore(owner.activity.getApplicationContext()).isInterestShow();
            if (!selected) {
                InterestActivity.start(owner.activity, true);
            } else {
                Intent intent = new Intent(owner.activity, MainActivity.class);
                owner.activity.startActivity(intent);
            }
        }
        // Reached on every path, so the login activity closes whether it started the interest
        // picker or the main screen.
        owner.activity.finish();
    }
}
