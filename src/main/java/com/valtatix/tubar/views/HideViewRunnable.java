/*
 * Posted after a successful boolean result, it hides the fragment's title text and does nothing if
 * that view is null.
 */
package com.valtatix.tubar.views;

import android.view.View;

class HideViewRunnable
implements Runnable {

    /* Parent cache clear listener */
    final CacheClearListener owner;

    HideViewRunnable(CacheClearListener owner)
    {
        this.owner = owner;
    } /* HideViewRunnable */

    @Override
    public void run()
    {
        if (owner.fragment.titleText != null) {
            owner.fragment.titleText.setVisibility(View.GONE);
        }
    }

}
