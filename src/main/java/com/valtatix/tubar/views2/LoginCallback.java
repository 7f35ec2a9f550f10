/*
 * Gets login progress events and posts a matching task for each to the login activity's handler. A
 * cancel shows a cancel toast. Any progress update is treated as an error. A result runs the
 * success flow.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.manager.callback.ProgressCallback;

class LoginCallback implements ProgressCallback {
    final LoginActivity activity;
    /**
     * Set at construction. LoginSuccessTask reads it to choose which share call and which login
     * report to make.
     */
    boolean loggedIn = false;


    public LoginCallback(LoginActivity activity, boolean loggedIn) {
        this.activity = activity;
        this.loggedIn = loggedIn;
    }


    @Override
    public void onProgressCancel() {
        activity.handler.post(new LoginCancelToastTask(this));
    }

    @Override
    public void onProgressUpdate(int updatedPostion) {
        activity.handler.post(new LoginErrorToastTask(this));
    }

    @Override
    public void onProgressResult(final boolean newUser) {
        activity.handler.post(new LoginSuccessTask(this, newUser));
    }
}
