/*
 * Loads one page of pictures for an album on a worker thread, choosing the source by the album's
 * photo kind. For kind 2 it first replays a cached page with the fresh flag false, then calls the
 * API, sends the live items with the flag true and stores the reply under the same key. For kind 1
 * it asks SinaPhotoFetcher and uses no cache. Each run begins with onViewReset, and any exception
 * ends in onViewChanged(0).
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.api.result.PageData;
import com.valtatix.tubar.manager.cache2.CacheManager;
import com.valtatix.tubar.manager.callback.ViewCallback;
import com.valtatix.tubar.manager.task.SinaPhotoFetcher;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.model.db.CachedContent;

import java.util.ArrayList;

class PictureListTask implements Runnable {

    final RequestManager owner;
    private final ViewCallback callback;
    private final AlbumInfo item;
    /**
     * Optional posts whose source ids bound the query; a null post becomes an empty key part in
     * the cache key and a null id in the request.
     */
    private final Post first;
    private final Post second;
    private final int page;

    PictureListTask(RequestManager owner, ViewCallback callback, AlbumInfo item, Post first, Post second, int page) {
        this.owner = owner;
        this.callback = callback;
        this.item = item;
        this.first = first;
        this.second = second;
        this.page = page;
    }

    @Override
    public void run() {
        try {
            if(callback!=null){
                callback.onViewReset();
            }
            ApiClient client = ApiClient.getInstance(owner.context);
            // Kinds other than 1 and 2 get only the reset call and no further report.
            if (item.photo.kind == 2) {
                // Cache key joins the album id, both source ids (empty when the post is null) and
                // the page; for example id 7, first null, second 9, page 2 gives
                // getPictureListV2_7__9_2.
                String request = "getPictureListV2_" + item.photo.id + "_" + (first == null ? "" : first.source.id) + "_" + (second == null ? "" : second.source.id) + "_" + page;
                CacheManager m = CacheManager.getInstance(owner.context);
                CachedContent cached = m.getCachedContent(request);
                // A cached page is shown at once, but the live request below still runs, so the
                // view can be updated twice in one run.
                if (cached != null) {
                    PageData pagedResult = client.parsePictureList(cached.response);
                    if (pagedResult.items != null && pagedResult.items.size() > 0) {
                        if(callback!=null){
                            callback.onViewUpdated(pagedResult.items, pagedResult.total, false);
                        }
                    }
                }
                PageData pagedResult = client.getBarPictures(item.photo.id, this.first == null ? null : this.first.source.id, this.second == null ? null : this.second.source.id, page);
                // An empty live result reports 45004 and writes nothing to the cache.
                if (pagedResult.items == null || pagedResult.items.size() < 1) {
                    if(callback!=null){
                        callback.onViewChanged(45004);
                    }
                } else {
                    if(callback!=null){
                        callback.onViewUpdated(pagedResult.items, pagedResult.total, true);
                    }
                    CachedContent tt = new CachedContent();
                    tt.request = request;
                    tt.response = pagedResult.cursor;
                    m.saveCachedContent(tt);
                }
            } else if (item.photo.kind == 1) {
                SinaPhotoFetcher picture = new SinaPhotoFetcher(owner.context, item, page, this.first == null ? null : this.first.source.id, this.second == null ? null : this.second.source.id);
                ArrayList result = picture.fetch();
                if (result == null || result.size() <= 0) {
                    // An empty Sina result reports 1 when neither bounding post was given and 2
                    // otherwise.
                    if (this.first == null && this.second == null) {
                        if(callback!=null){
                            callback.onViewChanged(1);
                        }
                    } else {
                        if(callback!=null){
                            callback.onViewChanged(2);
                        }
                    }
                } else {
                    if(callback!=null){
                        // The total passed for this source is fixed at 1.
                        callback.onViewUpdated(result, 1, true);
                    }
                }
            }
        }catch (Exception e){
            if(callback!=null){
                callback.onViewChanged(0);
            }
        }
    }
}
