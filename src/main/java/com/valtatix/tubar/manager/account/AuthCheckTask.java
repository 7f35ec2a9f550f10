/*
 * Checks an access token off the calling thread by fetching the Sina user info with it, and calls
 * onTick only when a non-empty user id comes back. Failures are logged and produce no callback at
 * all.
 */
package com.valtatix.tubar.manager.account;

import android.text.TextUtils;

import com.valtatix.tubar.manager.callback.TickCallback;
import com.valtatix.tubar.sdk.sina.SinaAccount;

class AuthCheckTask implements Runnable {

    final ImageManager manager;

    private final String content;
    private final TickCallback callback;

    AuthCheckTask(final ImageManager manager, final String accessToken, final TickCallback adapter) {
        this.manager = manager;
        content = accessToken;
        callback = adapter;
    }

    @Override
    public void run() {
        try {
            final String userId = SinaAccount.getInstance(manager.context).fetchUserInfo(content);
            if (!TextUtils.isEmpty(userId) && callback != null) {
                callback.onTick();
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
