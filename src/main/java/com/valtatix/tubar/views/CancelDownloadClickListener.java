package com.valtatix.tubar.views;

import android.view.View;

class CancelDownloadClickListener implements View.OnClickListener {
    final EnlargeFragment fragment;

    CancelDownloadClickListener(EnlargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Switches back to the pause button and resumes the player when one exists.
        fragment.pauseButton.setVisibility(View.VISIBLE);
        fragment.stopButton.setVisibility(View.GONE);
        if (fragment.player != null) {
            fragment.player.resume();
        }
        // Runs whether or not a player exists.
        fragment.ensureRecorded();
    }
}
