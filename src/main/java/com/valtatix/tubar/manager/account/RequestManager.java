/*
 * Entry point for the account screens' background work: each async method wraps its arguments in a
 * task object and starts it on a new thread, so the call returns at once and results come back
 * through the callback rather than a return value. The tasks reach the shared context field
 * through their owner reference. loadCachedList is the one call that also returns data directly,
 * from the local album cache, before its network refresh runs. Nothing here queues or limits
 * threads, so repeated calls start parallel tasks.
 */
package com.valtatix.tubar.manager.account;

import android.content.Context;

import com.valtatix.tubar.manager.api.JsonParser;
import com.valtatix.tubar.manager.cache2.CacheManager;
import com.valtatix.tubar.manager.callback.DeleteCallback;
import com.valtatix.tubar.manager.callback.DragCallback;
import com.valtatix.tubar.manager.callback.FilterCallback;
import com.valtatix.tubar.manager.callback.HistoryCallback;
import com.valtatix.tubar.manager.callback.ImportCallback;
import com.valtatix.tubar.manager.callback.IndexScanCallback;
import com.valtatix.tubar.manager.callback.ItemClickCallback;
import com.valtatix.tubar.manager.callback.LinkCallback;
import com.valtatix.tubar.manager.callback.ListCallback;
import com.valtatix.tubar.manager.callback.LoadCallback;
import com.valtatix.tubar.manager.callback.GridCallback;
import com.valtatix.tubar.manager.callback.ModeCallback;
import com.valtatix.tubar.manager.callback.NoticeCallback;
import com.valtatix.tubar.manager.callback.PagedCallback;
import com.valtatix.tubar.manager.callback.ResultCallback;
import com.valtatix.tubar.manager.callback.ScanListener;
import com.valtatix.tubar.manager.callback.ShareCallback;
import com.valtatix.tubar.manager.callback.SyncCallback;
import com.valtatix.tubar.manager.callback.BatchCallback;
import com.valtatix.tubar.manager.callback.ViewCallback;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.model.UserProfile;
import com.valtatix.tubar.model.comment.FavoriteInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestManager {

    /**
     * Package-private so the tasks can pass it to the ApiClient and CacheManager singletons; it is
     * set once in the constructor.
     */
    Context context;

    public RequestManager(Context context){

        this.context = context;
    }


    /**
     * Lists the regular files directly inside the directory rt as FavoriteInfo records holding
     * absolute path and modification time. A missing directory or a null listing gives an empty
     * list, not null, and subdirectories are skipped. Order follows File.listFiles, which does not
     * guarantee any order.
     */
    ArrayList listFilesIn(String rt) {
        ArrayList images = new ArrayList();
        File f = new File(rt);
        if (f!=null && f.exists()) {
            File[] files = f.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (!file.exists() || !file.isFile()) {
                        continue;
                    }
                    FavoriteInfo info = new FavoriteInfo();
                    info.path = file.getAbsolutePath();
                    info.lastModified = file.lastModified();
                    images.add(info);
                }
            }
        }
        return images;
    }

    /**
     * Returns albums parsed from the cached JSON array right away and also starts FetchItemsTask
     * to refresh them, so the caller gets a quick list now and later reports on the callback.
     */
    public ArrayList loadCachedList(UserProfile user, boolean withShare, HistoryCallback callback) {
        if(callback!=null){
            // Runs on the caller's thread, before cached data is returned and before the worker
            // starts.
            callback.onHistoryCleared();
        }
        CacheManager m = CacheManager.getInstance(context);
        String r = m.getCreatedAlbums();
        ArrayList localList = null;
        // If the JSON array cannot be built the method returns null; if parsing fails partway, the
        // albums read before the failure are returned, because localList is created before the
        // loop.
        try{
            JSONArray array = new JSONArray(r);
            localList = new ArrayList();
            int size = array.length();
            JsonParser parser = new JsonParser();
            for(int i=0; i<size; i++){
                JSONObject o = array.optJSONObject(i);
                AlbumInfo info = parser.parseBarInfo(o);
                // Entries whose note is exactly share are dropped unless withShare is set.
                if(!withShare && info.note.equals("share")){
                    continue;
                }
                localList.add(info);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // The refresh starts even when the cached parse failed, so a null return does not stop the
        // network request.
        FetchItemsTask fT = new FetchItemsTask(this, user, withShare, callback);
        Thread t = new Thread(fT);
        t.start();
        return localList;
    }

    /**
     * RangeFetchTask receives these as rlt, sign, total, a different order from this signature, so
     * keep both sides in step when changing either.
     */
    public void fetchRange(int sign, int total, int rlt, FilterCallback callback){
        RangeFetchTask fT = new RangeFetchTask(this, rlt, sign, total, callback);
        Thread t = new Thread(fT);
        t.start();
    }

    /**
     * FetchByNameTask receives name first and outputCount before fileCount, the reverse of this
     * method's parameter order.
     */
    public void fetchByName(int fileCount, int outputCount, String name, PagedCallback callback) {
        FetchByNameTask fT = new FetchByNameTask(this, name, outputCount, fileCount, callback);
        Thread t = new Thread(fT);
        t.start();
    }

    public void fetchAllAsync(IndexScanCallback callback) {
        FetchListTask fT = new FetchListTask(this, callback);
        Thread t = new Thread(fT);
        t.start();
    }

    public void fetchCountAsync(DeleteCallback callback) {
        CountTask fT = new CountTask(this, callback);
        Thread t = new Thread(fT);
        t.start();
    }

    public void checkFlagAsync(ModeCallback modeCallback, String id, boolean isP) {
        CheckFlagTask fT = new CheckFlagTask(this, modeCallback, id, isP);
        Thread t = new Thread(fT);
        t.start();
    }

    public void fetchInfoAsync(LinkCallback callback) {
        FetchInfoTask fT = new FetchInfoTask(this, callback);
        Thread t = new Thread(fT);
        t.start();
    }

    public void fetchGroupsAsync(SyncCallback callback) {
        FetchGroupsTask fT = new FetchGroupsTask(this, callback);
        Thread t = new Thread(fT);
        t.start();
    }

    public void fetchImportListAsync(ImportCallback callback) {
        ListTask2 fT = new ListTask2(this, callback);
        Thread t = new Thread(fT);
        t.start();
    }

    public void scanLocalFilesAsync(ScanListener listener){
        ScanLocalFilesTask fT = new ScanLocalFilesTask(this, listener);
        Thread t = new Thread(fT);
        t.start();
    }

    public void loadPageAsync(ViewCallback viewCallback, AlbumInfo selected) {
        LoadPageTask fT = new LoadPageTask(this, viewCallback, selected);
        Thread t = new Thread(fT);
        t.start();
    }

    /**
     * prev and next become the first and second bounding posts whose source ids PictureListTask
     * uses in its request and cache key.
     */
    public void fetchPictureListAsync(ViewCallback viewCallback, AlbumInfo album, Post prev, Post next, int page) {
        PictureListTask fT = new PictureListTask(this, viewCallback, album, prev, next, page);
        Thread t = new Thread(fT);
        t.start();
    }

    /**
     * No callback is passed here, unlike most methods in this class.
     */
    public void removeItemAsync(AlbumInfo item){
        RemoveItemThread thread = new RemoveItemThread(this, item);
        thread.start();
    }

    public void deleteItemAsync(AlbumInfo bar, DeleteCallback dCallback) {
        DeleteItemTask fT = new DeleteItemTask(this, bar, dCallback);
        Thread t = new Thread(fT);
        t.start();
    }

    public void resolveItemAsync(AlbumInfo selected, ItemClickCallback itemClickCallback) {
        ResolveItemTask fT = new ResolveItemTask(this, selected, itemClickCallback);
        Thread t = new Thread(fT);
        t.start();
    }

    public void shareItemAsync(Post image, String token, String shareType, String mblog, DeleteCallback callback) {
        ShareTask shareT = new ShareTask(this, image, shareType, callback);
        shareT.start();
    }

    public void loadListAsync(String scope, ListCallback callback) {
        LoadListTask fT = new LoadListTask(this, scope, callback);
        Thread t = new Thread(fT);
        t.start();
    }

    public void queryAlbumsAsync(String firstMessage, AlbumInfo username, AlbumInfo groupId, int direction, ResultCallback callback) {
        QueryAlbumsTask fT = new QueryAlbumsTask(this, firstMessage, username, groupId, direction, callback);
        Thread t = new Thread(fT);
        t.start();
    }

    /**
     * BatchDownloadTask takes the callback second, ahead of the identifiers.
     */
    public void batchDownloadAsync(String uid, Post firstMessage, int status, String direction, String shareType, BatchCallback callback) {
        BatchDownloadTask fT = new BatchDownloadTask(this, callback, uid, firstMessage, status, direction, shareType);
        Thread t = new Thread(fT);
        t.start();
    }

    /**
     * The parameters map onto WallTask as remark to id, token to tag, time to page and shareType
     * to extra, and all four together form WallTask's cache key.
     */
    public void fetchWallAsync(String remark, String token, int time, String shareType, GridCallback callback) {
        WallTask fT = new WallTask(this, remark, token, time, shareType, callback);
        Thread t = new Thread(fT);
        t.start();
    }

    public void searchAsync(String mname, String token, String shareType, LoadCallback callback) {
        SearchTask fT = new SearchTask(this, mname, token, shareType, callback);
        Thread t = new Thread(fT);
        t.start();
    }

    /**
     * ShareTextTask receives remark before token, swapped from this signature.
     */
    public void shareTextAsync(String token, String remark, String noteSend, ShareCallback shareCallback) {
        ShareTextTask fT = new ShareTextTask(this, remark, token, noteSend, shareCallback);
        Thread t = new Thread(fT);
        t.start();
    }

    public void fetchModelAsync(String note, LinkedHashMap q, NoticeCallback callback) {
        FetchModelTask fT = new FetchModelTask(this, note, q, callback);
        Thread t = new Thread(fT);
        t.start();
    }

    public void batchSaveAsync(ArrayList albums, DragCallback callback){
        BatchSaveTask fT = new BatchSaveTask(this, albums, callback);
        Thread t = new Thread(fT);
        t.start();
    }

    /**
     * Starts ClearItemThread for the album with no callback.
     */
    public void markAsRead(AlbumInfo album){
        ClearItemThread thread = new ClearItemThread(this, album);
        thread.start();
    }

    /**
     * The task is started without keeping a reference, so it cannot be joined or cancelled from
     * here.
     */
    public void addFavorite(Post picture, String thumbnail, String barId, String userName, DeleteCallback callback) {
        new CollectTask(this, picture, thumbnail, barId, userName, callback).start();
    }

}
