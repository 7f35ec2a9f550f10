/*
 * Posted after a failed boolean result, it shows the fragment's title text; a null view is
 * skipped.
 */
package com.valtatix.tubar.views;

import android.view.View;

class ShowViewRunnable
implements Runnable {

    /* Parent cache clear listener */
    final CacheClearListener owner;

    ShowViewRunnable(CacheClearListener owner)
    {
        this.owner = owner;
    } /* ShowViewRunnable */

    @Override
    public void run()
    {
        if (owner.fragment.titleText != null) {
            owner.fragment.titleText.setVisibility(View.VISIBLE);
        }
    }

}
