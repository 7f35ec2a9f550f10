/*
 * Writes a load percentage into the fragment's title text, if that view exists.
 */
package com.valtatix.tubar.views;

class ProgressTextRunnable
implements Runnable {

    /* Parent download progress listener */
    final DownloadProgressListener owner;

    private final int progress;

    ProgressTextRunnable(
            DownloadProgressListener owner,
            int progress)
    {
        this.owner = owner;
        this.progress = progress;
    } /* ProgressTextRunnable */

    @Override
    public void run()
    {
        if (owner.fragment.titleText != null) {
            // The fixed prefix is joined with the number and a percent sign; for example, progress
            // 42 makes the text end in "42%". The value is not clamped.
            owner.fragment.titleText.setText("载入中..." + progress + "%");
        }
    }

}
