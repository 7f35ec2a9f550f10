/*
 * Fetches a page of messages between two optional feed markers on a worker thread and hands the
 * items, the more-available flag and the total to a gallery callback.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.api.result.PagedFlagged;
import com.valtatix.tubar.manager.callback.GalleryCallback;
import com.valtatix.tubar.model.Feed;

class QueryTask implements Runnable {

    /**
     * Only its context is read, to reach the API client.
     */
    final AccountManager host;

    private final Feed firstAccount;
    private final Feed secondAccount;
    private final int type;
    private final GalleryCallback callback;

    QueryTask(AccountManager host, Feed firstAccount, Feed secondAccount, int type, GalleryCallback callback) {
        this.host = host;
        this.firstAccount = firstAccount;
        this.secondAccount = secondAccount;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // A null feed sends an empty message string, so either bound can be left open.
            PagedFlagged result = ApiClient.getInstance(host.context).getMessages(this.firstAccount == null ? "" : firstAccount.message, this.secondAccount == null ? "" : this.secondAccount.message, this.type);
            if (result != null) {
                if(callback!=null){
                    callback.onGalleryLoaded(result.items, result.hasMore, result.total);
                }
            } else {
                if(callback!=null){
                    callback.onGalleryIndex(1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(callback!=null){
                callback.onGalleryIndex(0);
            }
        }
    }
}
