package com.valtatix.tubar.views;

import android.view.View;

class CancelDownloadClickListener implements View.OnClickListener {
    final EnlargeFragment fragment;

    CancelDownloadClickListener(EnlargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Switches back to the pause button and pauses the player when one exists.
        fragment.pauseButton.setVisibility(View.VISIBLE);
        fragment.stopButton.setVisibility(View.GONE);
        if (fragment.player != null) {
            fragment.player.pause();
        }
        // Runs whether or not a player exists.
        fragment.ensureRecorded();
    }
}
