/*
 * Runs one bar search and maps its outcome to ResultCallback as either a list or a status code.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.callback.ResultCallback;
import com.valtatix.tubar.model.AlbumInfo;

import java.util.ArrayList;

/**
 * Runnable that searches bars by text, after the bar last (optional; the server pages forward
 * only, so first is not sent). An empty result reports 1 for a first page and 2 after last; a
 * failure 0.
 */
class QueryAlbumsTask implements Runnable {

    final RequestManager owner;
    private final String query;
    private final AlbumInfo last;
    private final int count;
    private final ResultCallback callback;

    QueryAlbumsTask(RequestManager owner, String query, AlbumInfo first, AlbumInfo last, int count, ResultCallback callback) {
        this.owner = owner;
        this.query = query;
        this.last = last;
        this.count = count;
        this.callback = callback;
    }

    public void run() {
        try {
            // The paging cursor is the photo id of last, and a missing last or photo searches from
            // the start. Both filter arguments are always empty strings here.
            ArrayList bars = ApiClient.getInstance(owner.context).getBars(query, "", "", last == null || last.photo == null ? null : last.photo.id, count);
            if (callback != null) {
                if (bars.size() > 0) {
                    callback.onResultList(bars);
                } else {
                    // An empty page is not an error; only a throw reports 0.
                    callback.onResultCode(last == null ? 1 : 2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onResultCode(0);
            }
        }
    }
}
