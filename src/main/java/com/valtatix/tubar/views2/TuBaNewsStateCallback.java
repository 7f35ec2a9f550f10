/*
 * Receives delete results for TuBaNewsActivity and does nothing on either success or failure, so
 * neither outcome changes the screen.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.manager.callback.DeleteCallback;

class TuBaNewsStateCallback implements DeleteCallback {
    final TuBaNewsActivity activity;

    TuBaNewsStateCallback(TuBaNewsActivity tubanewsactivity) {
        activity = tubanewsactivity;
    }

    public void onSuccess() {
    }

    public void onFailure() {
    }
}
