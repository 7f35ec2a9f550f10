/*
 * Makes the fragment's title text visible when a load starts, and skips this when the view is
 * null.
 */
package com.valtatix.tubar.views;

import android.view.View;

class ShowLoadingRunnable
implements Runnable {

    /* Parent download progress listener */
    final DownloadProgressListener owner;

    ShowLoadingRunnable(DownloadProgressListener owner)
    {
        this.owner = owner;
    } /* ShowLoadingRunnable */

    @Override
    public void run()
    {
        if (owner.fragment.titleText != null) {
            owner.fragment.titleText.setVisibility(View.VISIBLE);
        }
    }

}
