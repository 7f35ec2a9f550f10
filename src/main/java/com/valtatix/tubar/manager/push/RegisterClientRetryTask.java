/*
 * Sends one client id to the server through ApiClient.reportClient on whichever thread runs it,
 * printing and swallowing any exception; PushReceiver starts it when an id was already cached.
 */
package com.valtatix.tubar.manager.push;

import com.valtatix.tubar.manager.api.ApiClient;

class RegisterClientRetryTask implements Runnable {

    private final ApiClient manager;
    private final String clientId;
    final PushReceiver receiver;

    
    RegisterClientRetryTask(PushReceiver receiver, ApiClient manager, String clientId) {
        this.receiver = receiver;
    	this.manager = manager;
        this.clientId = clientId;
    }

    public void run() {
        try {
            manager.reportClient(clientId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
