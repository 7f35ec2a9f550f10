/*
 * Reflects a load's progress in EditPictrueFragment's title text. onStart shows the text,
 * onProgress writes a percentage into it and onComplete hides it, each through a runnable posted
 * to the fragment's handler.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.cache.LoadStateListener;

/* Fragment download progress listener */
class DownloadProgressListener
implements LoadStateListener {

    /* Parent fragment */
    final EditPictrueFragment fragment;

    /*
     * Constructor
     */
    DownloadProgressListener(EditPictrueFragment fragment)
    {
        this.fragment = fragment;
    } /* DownloadProgressListener */

    @Override
    public void onStart()
    {
        fragment.handler.post(new ShowLoadingRunnable(this));
    }

    @Override
    public void onProgress(int progress)
    {
        fragment.handler.post(new ProgressTextRunnable(this, progress));
    }

    /**
     * Nothing is posted on error, so the title keeps its last visibility and the last percentage
     * written.
     */
    @Override
    public void onError()
    {
        /* Do nothing here */
    }

    @Override
    public void onComplete()
    {
        fragment.handler.post(new HideLoadingRunnable(this));
    }

}
