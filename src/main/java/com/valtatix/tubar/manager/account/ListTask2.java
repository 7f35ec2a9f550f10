/*
 * Fetches the search keyword list on a worker thread and reports it through an import callback. A
 * null result and any exception both end in onImportStart, so the callback cannot tell a failure
 * from a fetch that returned nothing.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.callback.ImportCallback;

import java.util.ArrayList;

class ListTask2 implements Runnable {

    final RequestManager owner;
    private final ImportCallback callback;

    ListTask2(RequestManager owner, ImportCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        try{
            // The callback may be null; every report below is then skipped.
            ArrayList result = ApiClient.getInstance(owner.context).getSearchKeywords();
            if (result != null) {
                if(callback!=null){
                    callback.onImportDone(result);
                }
            } else{
                if(callback!=null){
                    callback.onImportStart();
                }
            }
        }catch (Exception e){
            if(callback!=null){
                callback.onImportStart();
            }
            e.printStackTrace();
        }
    }
}
