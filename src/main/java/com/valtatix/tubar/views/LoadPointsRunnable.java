/*
 * Stops voice recording and keeps the result only when its duration is above 3; otherwise it shows
 * the short-recording toast.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.account.VoiceManager;
import com.valtatix.tubar.model.comment.RecordResult;

class LoadPointsRunnable
implements Runnable {

    /* Parent activity */
    final EditPictureActivity activity;

    LoadPointsRunnable(EditPictureActivity activity)
    {
        this.activity = activity;
    } /* LoadPointsRunnable */

    @Override
    public void run()
    {
        RecordResult result = VoiceManager.getInstance().stopRecording();
        // The comparison is strict, so a duration of exactly 3 is rejected, as is a null result
        // from stopRecording.
        if (result != null && result.duration > 3) {
            activity.setVoice(result.path, result.duration);
        } else {
            TuBarApp.getInstance().showResourceToast(
                    R.string.short_record_tip, R.drawable.img_exclamation);
        }
    } /* run */

}
