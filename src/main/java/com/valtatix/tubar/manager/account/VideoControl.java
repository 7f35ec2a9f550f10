/*
 * Playback controls over a player: pausing, resuming, seeking, stopping progress, releasing it,
 * and starting play of a list with a listener.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.callback.PlaybackListener;

import java.util.ArrayList;

public interface VideoControl {
    boolean pause();

    boolean setPlaying(boolean resume);

    void stopProgress();

    void release();

    void seekTo(int position);

    boolean resume(boolean restart);

    void play(ArrayList result, PlaybackListener listener);
}
