/*
 * Runs on the fragment's handler when the image cache reports a file path. It hides the progress
 * title, reports view events and bumps heat the way ImageBitmapTask does, then shows the file in
 * the web view in place of pictureView.
 */
package com.valtatix.tubar.views;

import android.view.View;

import java.util.HashMap;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.EventReporter;
import com.valtatix.tubar.manager.account.SettingsStore;

class ImageCacheLoadedTask implements Runnable {
    final ImageCacheCallback callback;
    private final String url;

    ImageCacheLoadedTask(ImageCacheCallback callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void run() {
        // Set before anything else, so the flag is raised even when the fragment is detached and
        // the reports are skipped.
        callback.fragment.loadPending = true;
        if (callback.fragment.titleView != null) {
            callback.fragment.titleView.setVisibility(View.GONE);
        }
        if (callback.fragment.getActivity() != null) {
            if (callback.fragment.albumInfo != null) {
                try {
                    // Each report counts one viewed picture; the top-list report fires only on
                    // page 0, and any reporting failure is swallowed.
                    HashMap map = new HashMap();
                    map.put("浏览张数", Integer.valueOf(1));
                    EventReporter.getInstance().reportViewBigPicture(callback.fragment.getActivity().getApplicationContext(), callback.fragment.albumInfo.albumId, map);
                    if (TuBarApp.getInstance().getCurrentPage() == 0) {
                        EventReporter.getInstance().reportTopsBigPicture(callback.fragment.getActivity().getApplicationContext(), callback.fragment.albumInfo.albumId, map);
                    }
                } catch (Exception ignored) {
                }
                if (callback.fragment.picture != null) {
                    SettingsStore settingsStore = AppManager.getSettingsStore(callback.fragment.getActivity().getApplicationContext());
                    // Heat rises unless the share url's cached map already holds the author's uid.
                    if (settingsStore.getCacheMapA().get(callback.fragment.albumInfo.shareUrl) == null) {
                        callback.fragment.incrementHeat();
                    } else if (((HashMap) settingsStore.getCacheMapA().get(callback.fragment.albumInfo.shareUrl)).get(callback.fragment.picture.author.uid) == null) {
                        callback.fragment.incrementHeat();
                    }
                }
            }
        }
        // Needs both views. EnlargeFragment.loadLocalImageFor then loads the path into the web
        // view, which takes the place of the hidden image view.
        if (callback.fragment.webView != null && callback.fragment.pictureView != null) {
            callback.fragment.webView.setVisibility(View.VISIBLE);
            callback.fragment.pictureView.setVisibility(View.GONE);
            EnlargeFragment.loadLocalImageFor(callback.fragment, callback.fragment.webView, url);
        }
    }
}
