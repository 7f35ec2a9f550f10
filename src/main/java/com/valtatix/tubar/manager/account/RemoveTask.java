package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.api.ApiClient;

/**
 * Runnable that calls logout for the id; failures are only printed.
 */
class RemoveTask implements Runnable {

    final AccountManager manager;
    private final String id;

    RemoveTask(AccountManager accountManager, String s) {
        manager = accountManager;
        id = s;
    }

    public void run() {
        try {
            ApiClient.getInstance(manager.context).logout(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
