/*
 * Lets the user scrub playback: the player pauses when a touch on the seek bar begins and seeks to
 * the last recorded position when the touch ends.
 */
package com.valtatix.tubar.views;

import android.widget.SeekBar;

class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    final EnlargeFragment fragment;

    SeekBarChangeListener(EnlargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Every progress change is stored, including ones set from code, so the seek at the end of
        // a touch uses the latest value.
        fragment.position = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (fragment.player != null) {
            fragment.player.pause();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (fragment.player != null) {
            fragment.player.seekTo(fragment.position);
        }
    }
}
