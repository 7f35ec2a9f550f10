package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.api.ApiClient;

/**
 * Runnable that calls logout for the id with the session's token, taken before the account is
 * forgotten; failures are only printed.
 */
class RemoveTask implements Runnable {

    final AccountManager manager;
    private final String id;
    private final String token;

    RemoveTask(AccountManager accountManager, String s, String token) {
        manager = accountManager;
        id = s;
        this.token = token;
    }

    public void run() {
        try {
            ApiClient.getInstance(manager.context).logout(id, token);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
