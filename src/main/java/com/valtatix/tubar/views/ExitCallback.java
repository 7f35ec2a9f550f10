/*
 * Listener that ExitClickListener hands to the settings store's clearCache; it keeps a reference
 * to that click listener, and its start, progress, finish and error hooks carry no actions.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.account.CacheClearListener;

class ExitCallback implements CacheClearListener {

    final ExitClickListener owner;

    ExitCallback(ExitClickListener exitclicklistener) {
        owner = exitclicklistener;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onError() {


    }

}
