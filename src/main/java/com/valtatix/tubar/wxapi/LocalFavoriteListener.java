/*
 * Receives the results of the asynchronous local file scan started in WXEntryActivity.onResume and
 * applies them on the UI thread, where the activity's list, adapter and grid are touched. A
 * finished scan replaces the activity's favoriteList and either creates the adapter or tells the
 * existing one to redraw. An error clears the list and shows a message.
 */
package com.valtatix.tubar.wxapi;

import android.widget.Toast;

import com.valtatix.tubar.manager.callback.ScanListener;

import java.util.ArrayList;

class LocalFavoriteListener implements ScanListener {
    final WXEntryActivity activity;

    LocalFavoriteListener(WXEntryActivity activity) {
        this.activity = activity;
    }

    public void SDCardNotAvailable() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(activity.context, activity.getResources().getString(2131361805),
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    public void onError() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.favoriteList = null;
                if (activity.favoriteAdapter == null) {
                    activity.gvImageList.setAdapter(activity.favoriteAdapter);
                } else {
                    activity.favoriteAdapter.notifyDataSetChanged();
                }
                Toast.makeText(activity.context, activity.getResources().getString(2131361799),
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    public void onFinsh(final ArrayList list) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.favoriteList = list;
                if (activity.favoriteAdapter == null) {
                    // The first successful scan creates the adapter; later resumes only swap the
                    // list and notify.
                    activity.favoriteAdapter = new FavoriteAdapter(activity);
                    activity.gvImageList.setAdapter(activity.favoriteAdapter);
                } else {
                    activity.favoriteAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void onStart() {

    }
}
