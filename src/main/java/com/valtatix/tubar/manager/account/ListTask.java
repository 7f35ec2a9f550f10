/*
 * Loads a JSON list for an ItemGroup by its name on a worker thread, parses it into a list of
 * entries and stores that list on the group before calling onSuccess. Otherwise it calls onError
 * with a code.
 */
package com.valtatix.tubar.manager.account;

import java.util.ArrayList;

import org.json.JSONException;

import com.valtatix.tubar.model.ItemGroup;
import com.valtatix.tubar.util.DeviceHelper;
import com.valtatix.tubar.manager.api.JsonParser;

class ListTask implements Runnable {
    private final ListCallback callback;
    final ListManager manager;
    private final ItemGroup request;
    
    ListTask(final ListManager manager, final ItemGroup request, final ListCallback callback) {
        this.manager = manager;
        this.request = request;
        this.callback = callback;
    }
    
    @Override
    public void run() {
        final String json = DeviceHelper.fetchJsonList(this.request.name);
        try {
            // This exact response string is reported as error code 0, the same code a
            // JSONException produces.
            if ("74001".equals(json)) {
                if (this.callback != null) {
                    this.callback.onError(0);
                    return;
                }
            } else {
                final ArrayList urlList = JsonParser.parseUrlList(json);
                // A null parse result is reported as error code 2 and leaves the group's items
                // untouched.
                if (urlList == null) {
                    if (this.callback != null) {
                        this.callback.onError(2);
                        return;
                    }
                } else {
                    // The items are stored on the shared group before the callback runs, so the
                    // callback already sees them set.
                    this.request.items = urlList;
                    if (this.callback != null) {
                        this.callback.onSuccess(json, urlList);
                        return;
                    }
                }
            }
        } catch (JSONException ex) {
            if (this.callback != null) {
                this.callback.onError(0);
            }
        }
    }
}
