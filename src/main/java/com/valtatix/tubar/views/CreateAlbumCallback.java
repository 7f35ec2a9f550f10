/*
 * Bridges EditPictureListener events to EditPictureActivity and posts the UI work to the
 * activity's handler.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.views2.CreateAlbumActivity;

/* Create album callback */
class CreateAlbumCallback
implements EditPictureListener {

    /* Parent activity */
    final EditPictureActivity activity;

    /*
     * Constructor
     */
    CreateAlbumCallback(EditPictureActivity activity)
    {
        this.activity = activity;
    } /* CreateAlbumCallback */

    @Override
    public void onReset()
    {
        // The hide runnable is only queued here, and launch is called right after it without
        // waiting for it to run.
        activity.handler.post(new HideLoadingRunnable2(this));
        CreateAlbumActivity.launch(activity, true);
    } /* onReset */

    @Override
    public void onPictureSelected(final AlbumInfo info)
    {
        // The selected AlbumInfo is carried into PictureInfoRunnable and handled on the handler's
        // thread.
        activity.handler.post(new PictureInfoRunnable(this, info));
    } /* onPictureSelected */

}
