/*
 * Click handler for sending feedback. A logged-out user gets the login dialog instead. A logged-in
 * user with empty text gets an info toast. Otherwise the text goes to SettingsStore.unbindAccount
 * with a FeedbackCallback, whose start and finish events show the popup and then close the
 * activity.
 */
package com.valtatix.tubar.views;

import android.text.TextUtils;
import android.view.View;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.SettingsStore;

class FeedbackSubmitListener implements View.OnClickListener {
  final FeedBackActivity activity;

  FeedbackSubmitListener(FeedBackActivity activity) {
    this.activity = activity;
  }

    public void onClick(View view) {
    if (!AppManager.getAccountManager(activity.getApplicationContext()).isLoggedIn()) {
      LoginDialog.start(activity, false);
    } else {
      String str = activity.feedbackEdit.getText().toString();
      // TextUtils.isEmpty counts only zero-length text as empty, so whitespace-only feedback is
      // still sent.
      if (TextUtils.isEmpty(str))
        TuBarApp.getInstance().showResourceToast(R.string.feedback_notification, R.drawable.tube_toast_info);
      else {
        SettingsStore accountSettings = AppManager.getSettings(activity.getApplicationContext());
        accountSettings.unbindAccount(str, new FeedbackCallback(this));
      }
    }
  }
}
