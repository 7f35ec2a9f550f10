/*
 * Stops, then releases, any MediaPlayer when its playback completes.
 */
package com.valtatix.tubar.util;

import android.media.MediaPlayer;

class StopOnCompletionListener implements MediaPlayer.OnCompletionListener {
	@Override
	public void onCompletion(MediaPlayer mPlayer) {
		mPlayer.stop();
		mPlayer.release();
	}
}
