/*
 * Signs in with a Weibo identity through ApiClient.login, passing the platform, uid, OAuth key and
 * secret, and token, all on the calling thread. A non-null result with a user object resets the
 * local cache and stores the returned access token and account info. It then reports
 * onProgressResult with the new_user flag and reports the push client id if one is cached. A null
 * result, a missing user object or any exception clears the account manager and reports
 * onProgressUpdate(0). callback may be null and is checked before each use.
 */
package com.valtatix.tubar.manager.task;

import android.content.Context;
import android.text.TextUtils;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.AccountManager;
import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.cache2.CacheManager;
import com.valtatix.tubar.manager.callback.ProgressCallback;
import com.valtatix.tubar.model.Platform;
import com.valtatix.tubar.sdk.sina.model.OAuthToken;

import org.json.JSONObject;

public class SinaLoginTask {
    Context context;
    Platform user;
    ProgressCallback callback;
    OAuthToken oauth;
    String uid;
    String token;

    public SinaLoginTask(Context context, Platform user, String uid, String token, OAuthToken oauth, ProgressCallback callback) {
        this.context = context;
        this.user = user;
        this.callback = callback;
        this.oauth = oauth;
        this.uid = uid;
        this.token = token;
    }

    public void login() {
        AccountManager am = AppManager.getInstance(this.context);

        try {
            JSONObject result = ApiClient.getInstance(this.context).login(user, uid,
                    oauth.key, oauth.secret, token);

            if (result != null) {
                // optBoolean yields false when new_user is absent, so a missing flag is reported
                // as false.
                boolean newUser = result.optBoolean("new_user");
                JSONObject userInfo = result.optJSONObject("user");

                if (userInfo != null) {
                    // setting up user information for fast access.
                    String accessToken = userInfo.optString("access_token");
                    CacheManager cache = CacheManager.getInstance(context);

                    // clear cached result when login a different account.
                    cache.saveAccountInfo((JSONObject) null);
                    cache.setInternalEditorEnabled(false);

                    // clear content cache.
                    cache.clearCachedContent();

                    // set newLoginEnabled as true.
                    AppManager.getSettings(context).setNewLogin(true);

                    // add access token.
                    am.setAccessToken(accessToken);

                    // then reset as the newly user.
                    cache.saveAccountInfo(result);
                    // A missing is_manager also gives false, leaving the editor disabled.
                    cache.setInternalEditorEnabled(userInfo.optBoolean("is_manager"));

                    if (callback != null) {
                        callback.onProgressResult(newUser);
                    }

                    // report client id if exists.
                    String clientId = cache.getPushClientId();

                    if (!TextUtils.isEmpty(clientId)) {
                        ApiClient.getInstance(context).reportClient(clientId);
                    }
                } else {
                    am.clear();

                    if (callback != null) {
                        callback.onProgressUpdate(0);
                    }
                }
            } else {
                am.clear();

                if (callback != null) {
                    callback.onProgressUpdate(0);
                }
            }
        } catch (Exception e) {
            // The account is cleared before the trace is printed and the callback sees the
            // failure.
            am.clear();
            e.printStackTrace();

            if (callback != null) {
                callback.onProgressUpdate(0);
            }
        }
    }
}
