/*
 * Turns a boolean result into a visibility change on EditPictrueFragment's title text, posted
 * through the fragment's handler.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.cache.BooleanCallback;

/* Cache clear listener */
class CacheClearListener
implements BooleanCallback {

    /* Parent fragment */
    final EditPictrueFragment fragment;

    /*
     * Constructor
     */
    CacheClearListener(EditPictrueFragment fragment)
    {
        this.fragment = fragment;
    } /* CacheClearListener */

    @Override
    public void onResult(boolean success)
    {
        // true posts HideViewRunnable, which hides the title; false posts ShowViewRunnable, which
        // shows it.
        if (success) {
            fragment.handler.post(new HideViewRunnable(this));
        } else {
            fragment.handler.post(new ShowViewRunnable(this));
        }
    }

}
