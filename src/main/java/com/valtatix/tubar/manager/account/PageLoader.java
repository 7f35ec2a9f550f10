/*
 * Builds a page of posts and downloads their images for offline use, on its own thread. run asks
 * the feed API for posts grouped by album, and collectFromMap splits pageLimit across those
 * albums. While the page is still short, the loader fetches more posts after each album's last
 * seen post, through the API for kind 2 and SinaPhotoFetcher for kind 1. downloadItems then stores
 * each image in the offline cache folder. Progress and outcomes go to every RangeCallback in the
 * owner's cachedList, always under a lock on that list. owner, loaded and items must be assigned
 * before start, since run dereferences them.
 */
package com.valtatix.tubar.manager.account;

import android.os.Handler;
import android.os.Looper;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.api.result.PageData;
import com.valtatix.tubar.manager.api.result.QueryMap;
import com.valtatix.tubar.manager.cache.FileDownloadTask;
import com.valtatix.tubar.manager.cache2.CacheManager;
import com.valtatix.tubar.manager.callback.RangeCallback;
import com.valtatix.tubar.manager.task.SinaPhotoFetcher;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.util.DeviceHelper;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

class PageLoader extends Thread {
    /**
     * This holds the result of downloadItems. When it is true, the finally block in run clears all
     * progress.
     */
    private boolean finished;
    /**
     * Set on connection loss, feed errors or an empty page. After a download that loaded posts, it
     * suppresses onRangeSelect.
     */
    private boolean failed;
    /**
     * True while downloadItems runs. It stays true if downloadItems stops because connectivity was
     * lost, which lets a later run with refreshing set resume the same items instead of fetching a
     * new page.
     */
    public boolean busy;
    /**
     * Counts the images stored during this session; a resumed run keeps counting from here.
     */
    public int loadedCount;
    /**
     * Bound to the main looper, so cancel can be called from any thread and LoaderStopper always
     * runs on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    public boolean refreshing;
    /**
     * The total number of posts wanted on a page, split evenly across albums.
     */
    public int pageLimit;
    /**
     * Cursors that collectFromMap records, one per album it took posts from; loadMapRanges reads
     * them.
     */
    private ArrayList mapRanges = new ArrayList();
    /**
     * Cursors that appendPage records and loadListRanges reads.
     */
    private ArrayList listRanges = new ArrayList();
    /**
     * Posts whose image file exists in the offline folder; they are saved through CacheManager.
     */
    ArrayList loaded;
    /**
     * Volatile because LoaderStopper writes it from the main thread while this thread polls it.
     */
    public volatile boolean cancelled;
    /**
     * The page being built. collectFromMap and appendPage append to it, and downloadItems
     * downloads from it.
     */
    ArrayList items;
    AdManager owner;

    // Returns the part of the page size that the source could not cover.
    private synchronized int appendPage(final AlbumInfo albumInfo, final int maxItems, int inserted,
            final int pageSize, final PendingRange pendingRange, final ArrayList target, final ArrayList source) {
        // Example: with pageSize 5, a cursor count of 3, inserted 0 and 10 source posts, the slice
        // is 5 - 3 = 2, so limit is 2 and 3 is returned. The next call passes that 3 as inserted,
        // and with a cursor count of 3 again its limit is min(3 + 2, 10) = 5.
        int i = 0;
        final int limit = Math.min(inserted + (pageSize > pendingRange.count ? pageSize - pendingRange.count : pageSize), source.size());
        // i counts every visited post, including skipped revision-2 posts, and the loop also stops
        // once target holds maxItems.
        while (i < limit && maxItems > target.size()) {
            final Post post = (Post) source.get(i);
            if (2 != post.revision) {
                post.album = albumInfo;
                target.add(post);
            }
            i++;
        }
        // The new cursor goes into listRanges, so loadListRanges later continues after the last
        // visited post.
        if (i > 0) {
            final PendingRange p = new PendingRange(this);
            p.item = ((Post) source.get(i - 1));
            p.entity = albumInfo;
            p.item.album = albumInfo;
            p.count = i;
            this.listRanges.add(p);
        }
        return (pageSize > limit) ? (pageSize - limit) : 0;
    }
    
    /**
     * Clears the cursors, downloaded posts, counter and flags, but leaves items, cancelled and
     * finished unchanged.
     */
    final void reset() {
        this.mapRanges.clear();
        this.listRanges.clear();
        this.loaded.clear();
        this.loadedCount = 0;
        this.busy = false;
        this.refreshing = false;
        this.failed = false;
    }
    
    /**
     * For each album cursor left by collectFromMap, fetches up to propCount posts after its last
     * seen post and appends them through appendPage. loaded_total carries each album's shortfall
     * into the next call. Albums whose kind is neither 1 nor 2 are skipped.
     */
    private synchronized void loadMapRanges(final int albumCount, final int propCount, final ArrayList target) throws UnsupportedEncodingException {
        int loaded_total = 0;
        synchronized (this.mapRanges) {
            for (int i = 0; i < this.mapRanges.size(); ++i) {
                final PendingRange pendingRange = (PendingRange) this.mapRanges.get(i);
                final ApiClient api = ApiClient.getInstance(this.owner.context);
                if (pendingRange.entity.photo.kind == 2) {
                    // Cancellation is checked before and after each network call, so a stop never
                    // appends a page that was just fetched.
                    if (this.cancelled) {
                        return;
                    }
                    final PageData response = api.getBarPictures(pendingRange.entity.photo.id, null, pendingRange.item.source.id, propCount);
                    if (this.cancelled) {
                        return;
                    }
                    // An empty or missing page leaves loaded_total unchanged.
                    if (response.items != null && response.items.size() >= 1) {
                        loaded_total = this.appendPage(pendingRange.entity, albumCount, loaded_total, propCount, pendingRange, target, response.items);
                    }
                }
                else {
                    if (pendingRange.entity.photo.kind != 1) {
                        continue;
                    }
                    if (this.cancelled) {
                        return;
                    }
                    final ArrayList list = new SinaPhotoFetcher(this.owner.context, pendingRange.entity, propCount, null, pendingRange.item.source.id).fetch();
                    if (this.cancelled) {
                        return;
                    }
                    if (list == null || list.size() <= 0) {
                        continue;
                    }
                    loaded_total = this.appendPage(pendingRange.entity, albumCount, loaded_total, propCount, pendingRange, target, list);
                }
            }
        }
    }
    
    /**
     * Takes posts album by album in the map's iteration order, giving each album about propCount
     * slots. It records a cursor in mapRanges for each album it took posts from.
     */
    private void collectFromMap(final int maxItems, final int propCount, final ArrayList target, final LinkedHashMap task, final int albumCount) {
        int visited = 0;
        final Iterator<AlbumInfo> iterator = task.keySet().iterator();
        // This starts as the remainder of the even split: an albumCount of 10 over maxItems 3
        // albums with propCount 3 gives carry 1, so the first album may give 4 posts.
        int carry = albumCount - maxItems * propCount;
        while (iterator.hasNext()) {
            final AlbumInfo albumInfo = iterator.next();
            if (this.cancelled) {
                break;
            }
            if (visited >= maxItems) {
                break;
            }
            ++visited;
            final ArrayList list = (ArrayList)task.get((Object)albumInfo);
            // Here albumCount is the total page size, so this stops once target is full.
            if (albumCount <= target.size()) {
                break;
            }
            // i below counts visited posts, including skipped revision-2 posts.
            final int limit = Math.min(carry + propCount, list.size());
            int i;
            for (i = 0; i < limit; ++i) {
                if (this.cancelled) {
                    return;
                }
                final Post post = (Post) list.get(i);
                if (2 != post.revision) {
                    post.album = albumInfo;
                    target.add(post);
                    // Returning here skips recording a cursor for this album.
                    if (albumCount <= target.size()) {
                        return;
                    }
                }
            }
            if (i > 0) {
                final PendingRange p = new PendingRange(this);
                p.item = (Post) list.get(i - 1);
                p.entity = albumInfo;
                p.item.album = albumInfo;
                p.count = i;
                this.mapRanges.add(p);
            }
            // Unused slots pass to the next album. With propCount 3, an album holding only 2 posts
            // gives limit 2 and carry 1, while one that gave 4 leaves carry 0.
            carry = ((propCount >= limit) ? (propCount - limit) : 0);
        }
    }
    
    /**
     * Downloads the image of each pending post into the offline folder, one at a time, and reports
     * percentage progress. It returns false only when connectivity is lost, leaving busy and
     * failed set. It returns true when done or cancelled, and on cancellation the loader has
     * already been reset.
     */
    private synchronized boolean downloadItems(final ArrayList pending) {
        this.busy = true;
        // Taken before already loaded posts are removed, so the percentage is relative to the full
        // pending list, and a resumed run continues from the earlier count.
        final int size = pending.size();
        // Posts already in loaded, compared by equals, are dropped from pending; this is how a
        // resumed run skips finished downloads.
        for (final Post post : (ArrayList<Post>) this.loaded) {
            if (pending.contains(post)) {
                pending.remove(post);
            }
        }

        for (final Post post : (ArrayList<Post>) pending) {
            if (this.cancelled) {
                if (this.loaded.size() > 0) {
                    CacheManager.getInstance(this.owner.context).saveOfflinePics(this.loaded);
                }
                synchronized (this.owner.cachedList) {
                    for (final RangeCallback callback : (ArrayList<RangeCallback>) this.owner.cachedList) {
                        if (callback != null) {
                            callback.onRangeDeselect(this.loadedCount);
                        }
                    }
                }
                this.reset();
                return true;
            }
            // Connectivity is rechecked before every file. Losing both mobile and Wi-Fi stops the
            // loop with code 2 and no reset.
            if (!DeviceHelper.isMobileConnected(this.owner.context) && !DeviceHelper.isWifiConnected(this.owner.context)) {
                if (this.loaded.size() > 0) {
                    CacheManager.getInstance(this.owner.context).saveOfflinePics(this.loaded);
                }
                synchronized (this.owner.cachedList) {
                    for (final RangeCallback callback : (ArrayList<RangeCallback>) this.owner.cachedList) {
                        if (callback != null) {
                            callback.onRangeDeselectSpan(2, this.loadedCount);
                        }
                    }
                }
                this.failed = true;
                return false;
            }
            // createdAt is used as the image URL. The cache file name is derived from it, and the
            // same name is rebuilt below to look for the result.
            final String url = post.createdAt;
            final String cacheFolder = DeviceHelper.prepareCacheDir("/TubarPicture/OFFLINE/").path;
            final FileDownloadTask task = new FileDownloadTask(cacheFolder, DeviceHelper.buildImageCacheName(url), url);
            if (this.cancelled) {
                if (this.loaded.size() > 0) {
                    CacheManager.getInstance(this.owner.context).saveOfflinePics(this.loaded);
                }
                synchronized (this.owner.cachedList) {
                    for (final RangeCallback callback : (ArrayList<RangeCallback>) this.owner.cachedList) {
                        if (callback != null) {
                            callback.onRangeDeselect(this.loadedCount);
                        }
                    }
                }
                this.reset();
                return true;
            }
            // Called directly on this loader thread. Success is judged only by whether the file
            // exists afterwards.
            task.run();
            if (this.cancelled) {
                if (this.loaded.size() > 0) {
                    CacheManager.getInstance(this.owner.context).saveOfflinePics(this.loaded);
                }
                synchronized (this.owner.cachedList) {
                    for (final RangeCallback callback : (ArrayList<RangeCallback>) this.owner.cachedList) {
                        if (callback != null) {
                            callback.onRangeDeselect(this.loadedCount);
                        }
                    }
                }
                this.reset();
                return true;
            }
            final File download = new File(cacheFolder, DeviceHelper.buildImageCacheName(url));
            // A missing file is skipped silently: the post is neither counted nor reported.
            if (download.exists()) {
                post.deleted = true;
                ++this.loadedCount;
                // Once the file is stored, location, thumbnail and description all take the
                // createdAt value.
                post.location = post.createdAt;
                post.thumbnail = post.createdAt;
                post.description = post.createdAt;
                this.loaded.add((Object)post);
                // Also added to the owner's clickList, which run clears before each new page.
                this.owner.clickList.add((Object)post);
                synchronized (this.owner.cachedList) {
                    // Example: 3 of 8 pending posts gives (int) 37.5, which is 37. With 300 posts
                    // the first gives 0.33, which truncates to 0 and is raised to 1, so the first
                    // report is never 0.
                    int loadedCount = (int)((double) this.loadedCount / size * 100.0);
                    if (loadedCount == 0) {
                        loadedCount = 1;
                    }
                    for (final RangeCallback callback : (ArrayList<RangeCallback>) this.owner.cachedList) {
                        if (callback != null) {
                            callback.onRangeSelectSpan(loadedCount, this.loadedCount);
                        }
                    }
                }
            }
        }
        // run overwrites finished with the value this method returns.
        this.finished = true;
        this.busy = false;
        return true;
    }
    
    /**
     * The same top-up as loadMapRanges, but over listRanges. size() is read on every pass, so
     * cursors that appendPage adds during this loop are visited too.
     */
    private synchronized void loadListRanges(final int albumCount, final int propCount, final ArrayList target) throws UnsupportedEncodingException {
        int loaded_total = 0;
        synchronized (this.listRanges) {
            for (int i = 0; i < this.listRanges.size(); ++i) {
                final PendingRange pendingRange = (PendingRange)this.listRanges.get(i);
                final ApiClient api = ApiClient.getInstance(this.owner.context);
                if (pendingRange.entity.photo.kind == 2) {
                    if (this.cancelled) {
                        return;
                    }
                    final PageData response = api.getBarPictures(pendingRange.entity.photo.id, null, pendingRange.item.source.id, propCount);
                    if (this.cancelled) {
                        return;
                    }
                    if (response.items == null || response.items.size() < 1) {
                        continue;
                    }
                    loaded_total = this.appendPage(pendingRange.entity, albumCount, loaded_total, propCount, pendingRange, target, response.items);
                }
                else {
                    if (pendingRange.entity.photo.kind != 1) {
                        continue;
                    }
                    final SinaPhotoFetcher fetcher = new SinaPhotoFetcher(this.owner.context, pendingRange.entity, propCount, null, pendingRange.item.source.id);
                    if (this.cancelled) {
                        return;
                    }
                    final ArrayList list = fetcher.fetch();
                    if (this.cancelled) {
                        return;
                    }
                    if (list == null || list.size() <= 0) {
                        continue;
                    }
                    loaded_total = this.appendPage(pendingRange.entity, albumCount, loaded_total, propCount, pendingRange, target, list);
                }
            }
        }
    }
    
    /**
     * Only posts the stop request. The cancelled flag takes effect at the loader's next check.
     */
    public void cancel(final boolean keepCache) {
        this.handler.post((Runnable)new LoaderStopper(this, keepCache));
    }
    
    /**
     * Every run first sends onRangeReset to all callbacks.
     */
    @Override
    public void run() {
        synchronized (this.owner.cachedList) {
            for (final RangeCallback callback : (ArrayList<RangeCallback>) this.owner.cachedList) {
                if (callback != null) {
                    callback.onRangeReset();
                }
            }
        }
        // With neither mobile nor Wi-Fi connected, nothing is fetched. Callbacks get code 2, and
        // finished false keeps progress for a later attempt.
        if (!DeviceHelper.isMobileConnected(this.owner.context) && !DeviceHelper.isWifiConnected(this.owner.context)) {
            if (this.loaded.size() > 0) {
                CacheManager.getInstance(this.owner.context).saveOfflinePics(this.loaded);
            }
            synchronized (this.owner.cachedList) {
                for (final RangeCallback callback : (ArrayList<RangeCallback>) this.owner.cachedList) {
                    if (callback != null) {
                        callback.onRangeDeselectSpan(2, this.loadedCount);
                    }
                }
            }
            this.finished = false;
            this.failed = true;
        } else {
            try {
                try {
                    // Resume path: a previous download stopped on lost connectivity with busy
                    // still true. The same items are retried, skipping those already loaded,
                    // without fetching a new feed.
                    if (this.refreshing && this.busy) {
                        this.finished = this.downloadItems(this.items);
                        if (this.loaded.size() > 0) {
                            CacheManager.getInstance(this.owner.context).saveOfflinePics(this.loaded);
                            if (!this.failed) {
                                synchronized (this.owner.cachedList) {
                                    final Iterator<RangeCallback> iterator = this.owner.cachedList.iterator();
                                    while (iterator.hasNext()) {
                                        final RangeCallback callback = iterator.next();
                                        if (callback != null) {
                                            callback.onRangeSelect(this.loadedCount);
                                        }
                                    }
                                }
                            }
                        } else {
                            synchronized (this.owner.cachedList) {
                                for (final RangeCallback callback : (ArrayList<RangeCallback>) this.owner.cachedList) {
                                    if (callback != null) {
                                        callback.onRangeDeselectSpan(1, this.loadedCount);
                                    }
                                }
                            }
                        }
                        return;
                    }
                    // A new page starts from scratch. Progress is cleared, and the owner's
                    // flushClicks runs before clickList is emptied.
                    this.reset();
                    this.owner.flushClicks();
                    this.owner.clickList.clear();
                    QueryMap feeds;
                    try {
                        // Requests pageLimit posts for this screen resolution; any failure here is
                        // reported with code 2.
                        feeds = ApiClient.getInstance(this.owner.context).getFeeds("", "", this.pageLimit, DeviceHelper.getScreenResolution(this.owner.context));
                    }
                    catch (Exception ex) {
                        if (this.loaded.size() > 0) {
                            CacheManager.getInstance(this.owner.context).saveOfflinePics(this.loaded);
                        }
                        synchronized (this.owner.cachedList) {
                            final Iterator<RangeCallback> iterator = this.owner.cachedList.iterator();
                            while (iterator.hasNext()) {
                                final RangeCallback callback = iterator.next();
                                if (callback != null) {
                                    callback.onRangeDeselectSpan(2, this.loadedCount);
                                }
                            }
                        }
                        this.finished = false;
                        this.failed = true;
                        return;
                    }
                    final LinkedHashMap params = feeds.params;
                    // A null map is reported with code 2, an empty map with code 1.
                    if (params == null) {
                        synchronized (this.owner.cachedList) {
                            for (final RangeCallback callback : (ArrayList<RangeCallback>) this.owner.cachedList) {
                                if (callback != null) {
                                    callback.onRangeDeselectSpan(2, this.loadedCount);
                                }
                            }
                        }
                        this.failed = true;
                    } else if (params.size() == 0) {
                        synchronized (this.owner.cachedList) {
                            for (final RangeCallback callback : (ArrayList<RangeCallback>) this.owner.cachedList) {
                                if (callback != null) {
                                    callback.onRangeDeselectSpan(1, this.loadedCount);
                                }
                            }
                        }
                        this.failed = true;
                    } else {
                        final int size = params.size();
                        // Integer division: a pageLimit of 20 over 6 albums gives 3 per album, and
                        // collectFromMap hands out the remainder of 2 as carry.
                        final int perAlbum = this.pageLimit / params.size();
                        this.collectFromMap(size, perAlbum, this.items, params, this.pageLimit);
                        // A page with no usable posts at all, for example when every post has
                        // revision 2, is reported with code 1.
                        if (this.items.size() == 0) {
                            synchronized (this.owner.cachedList) {
                                for (final RangeCallback callback : (ArrayList<RangeCallback>) this.owner.cachedList) {
                                    if (callback != null) {
                                        callback.onRangeDeselectSpan(1, this.loadedCount);
                                    }
                                }
                            }
                            this.failed = true;
                        } else {
                            // Top-ups run only while the page is short: first from the per-album
                            // cursors, then from the cursors those fetches created.
                            if (this.pageLimit > this.items.size() && !this.cancelled) {
                                this.loadMapRanges(this.pageLimit, perAlbum, this.items);
                            }
                            if (this.pageLimit > this.items.size() && !this.cancelled) {
                                this.loadListRanges(this.pageLimit, perAlbum, this.items);
                            }
                            // A stop during fetching reports onRangeDeselect without downloading,
                            // and nothing is reset here.
                            if (this.cancelled) {
                                if (this.loaded.size() > 0) {
                                    CacheManager.getInstance(this.owner.context).saveOfflinePics(this.loaded);
                                }
                                synchronized (this.owner.cachedList) {
                                    for (final RangeCallback callback : (ArrayList<RangeCallback>) this.owner.cachedList) {
                                        if (callback != null) {
                                            callback.onRangeDeselect(this.loadedCount);
                                        }
                                    }
                                }
                            } else {
                                // After downloading, callbacks get onRangeSelect only if something
                                // was loaded and failed stayed false. If nothing was loaded, they
                                // get code 1.
                                this.finished = this.downloadItems(this.items);
                                if (this.loaded.size() > 0) {
                                    CacheManager.getInstance(this.owner.context).saveOfflinePics(this.loaded);
                                    if (!this.failed) {
                                        synchronized (this.owner.cachedList) {
                                            for (final RangeCallback callback : (ArrayList<RangeCallback>) this.owner.cachedList) {
                                                if (callback != null) {
                                                    callback.onRangeSelect(this.loadedCount);
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    synchronized (this.owner.cachedList) {
                                        for (final RangeCallback callback : (ArrayList<RangeCallback>) this.owner.cachedList) {
                                            if (callback != null) {
                                                callback.onRangeDeselectSpan(1, this.loadedCount);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    // Any other exception, including UnsupportedEncodingException from the
                    // top-ups, is reported with code 2, and finished false keeps progress.
                    if (this.loaded.size() > 0) {
                        CacheManager.getInstance(this.owner.context).saveOfflinePics(this.loaded);
                    }
                    synchronized (this.owner.cachedList) {
                        for (final RangeCallback callback : (ArrayList<RangeCallback>) this.owner.cachedList) {
                            if (callback != null) {
                                callback.onRangeDeselectSpan(2, this.loadedCount);
                            }
                        }
                    }
                    this.failed = true;
                    this.finished = false;
                }
            } finally {
                // Runs on every exit, including the resume branch's return. Progress is cleared
                // only when finished is true.
                if (this.finished) {
                    this.reset();
                }
            }
        }
    }
}
