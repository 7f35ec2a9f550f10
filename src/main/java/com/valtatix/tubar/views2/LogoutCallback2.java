/*
 * Logs the user out. It clears the cache-scan flag, broadcasts an "ExitApp" intent and starts the
 * login screen. Then it logs out the account, clears cached content and messages, stops the sync
 * loader and flushes pending clicks.
 */
package com.valtatix.tubar.views2;

import android.content.Intent;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.cache2.CacheManager;
import com.valtatix.tubar.util.ActionCallback;

class LogoutCallback2 implements ActionCallback {
    final SettingFragment fragment;

    LogoutCallback2(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        TuBarApp.cacheScanRunning = false;
        Intent intent = new Intent();
        intent.setAction("ExitApp");
        this.fragment.getActivity().sendBroadcast(intent);
        LoginActivity.start(this.fragment.getActivity());
        // Each manager here is fetched with the application context taken from the fragment's
        // activity.
        AppManager.getAccountManager(this.fragment.getActivity().getApplicationContext()).logout();
        CacheManager.getInstance(this.fragment.getActivity().getApplicationContext()).clearCachedContent();
        CacheManager.getInstance(this.fragment.getActivity().getApplicationContext()).clearCachedMessages();
        AppManager.getSyncManager(this.fragment.getActivity().getApplicationContext()).stopLoader();
        AppManager.getSyncManager(this.fragment.getActivity().getApplicationContext()).flushClicks();
    }
}
