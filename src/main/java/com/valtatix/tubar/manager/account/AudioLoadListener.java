/*
 * Forwards an audio download's lifecycle to the TaskProgressListener that requested it, but only
 * while that listener is still VoiceManager's current callback; a listener that has since been
 * replaced just gets onStop. On success it starts playback of the cached file unless a recording
 * is running or playback was cancelled.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.callback.TaskProgressListener;
import com.valtatix.tubar.manager.cache.LoadLifecycleListener;

class AudioLoadListener implements LoadLifecycleListener {
    final VoiceManager owner;
    TaskProgressListener callback;
    String url;

    public AudioLoadListener(final VoiceManager owner, final String url, final TaskProgressListener callback) {
        this.owner = owner;
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void onStart() {
        if (owner.callback == callback) {
            owner.callback.onLoadStart();
        } else if (callback != null) {
            callback.onStop();
        }
    }

    /**
     * Progress is ignored.
     */
    @Override
    public void onProgress(final int progress) {
    }

    @Override
    public void onSuccess() {
        if (owner.callback == callback) {
            owner.callback.onLoadSuccess();
            // stopped is set by cancel, so a track cancelled while downloading never starts
            // playing.
            if (!owner.recording && !owner.stopped) {
                owner.playLocal(url);
            }
        } else if (callback != null) {
            callback.onStop();
        }
    }

    @Override
    public void onFailure() {
        if (owner.callback == callback) {
            owner.callback.onLoadFailure();
        } else if (callback != null) {
            callback.onStop();
        }
    }
}
