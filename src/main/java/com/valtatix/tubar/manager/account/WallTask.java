/*
 * Loads a wall of feeds for the grid on a worker thread. A cached reply, if present, is parsed and
 * delivered first with the fresh flag false; then the live API result is delivered with true, and
 * its name field is saved as the cache entry. Any exception, including one from the live call
 * after cached data was already shown, ends in onGridRefresh.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.api.result.QueryMap;
import com.valtatix.tubar.manager.cache2.CacheManager;
import com.valtatix.tubar.manager.callback.GridCallback;
import com.valtatix.tubar.model.db.CachedContent;

class WallTask implements Runnable {

    final RequestManager owner;
    private final String id;
    private final String tag;
    private final int page;
    private final String extra;
    private final GridCallback callback;

    WallTask(RequestManager owner, String id, String tag, int page, String extra, GridCallback callback) {
        this.owner = owner;
        this.id = id;
        this.tag = tag;
        this.page = page;
        this.extra = extra;
        this.callback = callback;
    }

    @Override
    public void run() {

        try {
            // Key joins all four inputs, and a null string appears as the text null; for example
            // id 5, tag null, page 1, extra x gives getWall_5_null_1_x.
            String requestId = "getWall_" + id + "_" + tag + "_" + page + "_" + extra;
            CacheManager m = CacheManager.getInstance(owner.context);
            CachedContent item = m.getCachedContent(requestId);
            if (item != null) {
                QueryMap result2 = ApiClient.getInstance(owner.context).parseFeeds(item.response);
                if(callback!=null){
                    callback.onGridDataLoaded(result2.params, result2.enabled, result2.limit, false);
                }
            }
            QueryMap result = ApiClient.getInstance(owner.context).getFeeds(id, tag, page, extra);
            if(callback!=null){
                callback.onGridDataLoaded(result.params, result.enabled, result.limit, true);
            }
            // The cache is written only after the live result has been delivered, so a failed
            // request leaves the stored entry as it was.
            CachedContent tt = new CachedContent();
            tt.request = requestId;
            tt.response = result.name;
            m.saveCachedContent(tt);
        } catch (Exception ex) {
            if(callback!=null){
                callback.onGridRefresh();
            }
            ex.printStackTrace();
        }
    }
}
