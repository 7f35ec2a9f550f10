/*
 * Lazily creates one shared instance under a static lock. Each fetchList call starts its own
 * ListTask thread, with no deduplication, and that thread reports through the given ListCallback.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.model.ItemGroup;

public class ListManager {
    private volatile static ListManager instance = null;
    private final static Object lock = new Object();
    
    private ListManager() {
    }
    
    public static ListManager getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new ListManager();
            }
        }
        return instance;
    }
    
    public void fetchList(final ItemGroup group, final ListCallback listener) {
        new Thread(new ListTask(this, group, listener)).start();
    }
}
