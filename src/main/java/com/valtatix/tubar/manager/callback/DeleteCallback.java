/*
 * Reports whether a delete succeeded or failed, with one method for each outcome.
 */
package com.valtatix.tubar.manager.callback;

public interface DeleteCallback {
    void onSuccess();

    void onFailure();
}
