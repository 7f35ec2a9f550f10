/*
 * Hides the fragment's title text once a load completes. The null check skips a fragment whose
 * title view is not set.
 */
package com.valtatix.tubar.views;

import android.view.View;

class HideLoadingRunnable
implements Runnable {

    /* Parent download progress listener */
    final DownloadProgressListener owner;

    HideLoadingRunnable(DownloadProgressListener owner)
    {
        this.owner = owner;
    } /* HideLoadingRunnable */

    @Override
    public void run()
    {
        if (owner.fragment.titleText != null) {
            owner.fragment.titleText.setVisibility(View.GONE);
        }
    }

}
