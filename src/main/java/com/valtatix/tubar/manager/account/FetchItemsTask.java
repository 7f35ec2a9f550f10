/*
 * Loads the bars a user created, on a background thread. It asks getUserBars for the profile's
 * uid, parses the JSON array into AlbumInfo items, optionally drops those marked as shares, and
 * hands the list to onHistoryLoaded. A failed or empty response yields null rather than an empty
 * list, and so does any exception. A null profile makes no request and no callback.
 */
package com.valtatix.tubar.manager.account;

import android.text.TextUtils;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.api.JsonParser;
import com.valtatix.tubar.manager.api.result.UserBarsResult;
import com.valtatix.tubar.manager.cache2.CacheManager;
import com.valtatix.tubar.manager.callback.HistoryCallback;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.UserProfile;

import java.util.ArrayList;

import org.json.JSONArray;

class FetchItemsTask implements Runnable {

    final RequestManager owner;
    private final UserProfile item;
    /**
     * When false, items whose note is exactly "share" are left out.
     */
    private final boolean includeShare;
    private final HistoryCallback listener;

    FetchItemsTask(RequestManager requestManager, UserProfile userProfile, boolean flag, HistoryCallback historyCallback ) {
        this.owner = requestManager;
        this.item = userProfile;
        this.includeShare = flag;
        this.listener = historyCallback;
    }

    public void run() {
        UserProfile userProfile;
        userProfile = item;
        try {
            if (userProfile != null) {
                UserBarsResult result = ApiClient.getInstance(owner.context).getUserBars(item.uid);
                // Stays null unless the response is parsed. A parsed but empty array gives an
                // empty list instead.
                ArrayList list = null;
                if (result.success &&  !TextUtils.isEmpty(result.data)) {
                    // Only the signed-in user's own tubas are the cached list; another user's
                    // (a home page's first tab) are not saved over it.
                    if (item.uid.equals(AppManager.getAccountManager(owner.context).getUserId()))
                        CacheManager.getInstance(owner.context).saveCreatedAlbums(result.data);
                    JSONArray jsonArray;
                    jsonArray = new JSONArray(result.data);
                    list = new ArrayList();
                    int _num = jsonArray.length();
                    JsonParser jsonParser = new JsonParser();
                    for (int i = 0; i < _num; i++) {
                        // With includeShare true the note is never read. With false, a null note
                        // throws, and the whole load falls to the catch and reports null.
                        AlbumInfo line = jsonParser.parseBarInfo(jsonArray.optJSONObject(i));
                        // For example, three items with notes "share", "" and "x" give three
                        // entries when includeShare is true and two when it is false.
                        if (includeShare || !line.note.equals("share"))
                            list.add(line);
                    }
                }
                if (listener != null) {
                    listener.onHistoryLoaded(list);
                }
            }

        } catch (Exception exception) {
            if (listener != null) {
                listener.onHistoryLoaded(null);
            }
        }
    }
}
