/*
 * Click handler for the action popup's confirm button, wired by PopupHelper.showActionPopup. It
 * dismisses the popup if there is one, shows a toast with the network-no-connection text and alert
 * icon, logs the account out through AppManager, and then runs the optional ActionCallback.
 */
package com.valtatix.tubar.util;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.AccountManager;

class ActionClickListener implements View.OnClickListener {
    final PopupHelper popupHelper;
    private final PopupWindow popupWindow;
    private final Activity activity;
    private final ActionCallback callback;

    ActionClickListener(PopupHelper popupHelper, PopupWindow popupWindow, Activity activity, ActionCallback callback) {
        this.popupHelper = popupHelper;
        this.popupWindow = popupWindow;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        TuBarApp.getInstance().showResourceToast(R.string.network_no_connection, R.drawable.tubar_toast_alert);
        // Logout completes before the callback runs, so the callback already sees the logged-out
        // account.
        AccountManager manager = AppManager.getInstance(activity);
        manager.logout();

        if (callback != null) {
            callback.onAction();
        }
    }
}
