/*
 * Reads the cached access token, asks ApiClient to fetch the app config with it, then stores that
 * token on the AppManager instance and reports onProgressResult(false). Any exception instead
 * prints the trace and reports onProgressUpdate(0). Everything runs on the calling thread.
 */
package com.valtatix.tubar.manager.task;

import android.content.Context;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.cache2.CacheManager;
import com.valtatix.tubar.manager.callback.ProgressCallback;

public class ClearCacheTask {
    Context context;
    ProgressCallback callback;

    public ClearCacheTask(Context context, ProgressCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void clearCache() {
        CacheManager cache = CacheManager.getInstance(context);
        String token = cache.getAccessToken();

        try {
            ApiClient.getInstance(context).fetchAppConfig(token);
            // Reached only when fetchAppConfig did not throw, so the token is stored only after
            // that call succeeds.
            AppManager.getInstance(context).setAccessToken(token);

            callback.onProgressResult(false);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onProgressUpdate(0);
        }
    }
}
