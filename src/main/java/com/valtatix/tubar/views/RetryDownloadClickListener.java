package com.valtatix.tubar.views;

import android.view.View;

class RetryDownloadClickListener implements View.OnClickListener {
    final EnlargeFragment fragment;

    RetryDownloadClickListener(EnlargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Shows the stop button and calls resume(true) only when a player exists.
        fragment.pauseButton.setVisibility(View.GONE);
        fragment.stopButton.setVisibility(View.VISIBLE);
        if (fragment.player != null) {
            fragment.player.resume(true);
        }
        // Runs whether or not a player exists.
        fragment.ensureRecorded();
    }
}
