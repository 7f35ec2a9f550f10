/*
 * Drives VideoPlayer from its message queue. Message 0 reports playlist-wide progress and re-posts
 * itself every 500 ms while the player is playing and the surface is present. Message 1 prepares
 * the current track, retrying every 100 ms until a MediaPlayer exists.
 */
package com.valtatix.tubar.manager.account;

import android.os.Handler;
import android.os.Message;

class PlayerHandler extends Handler {
	PlayerHandler(VideoPlayer videoPlayer) {
		owner = videoPlayer;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		default:
			break;
		case 0:
			if (owner.surfaceLost) {
				break;
			}
			if (owner.player != null && owner.player.isPlaying()) {
				try {
					// Progress is the track position plus the counts of earlier tracks: with
					// counts 3000 and 5000, position 1200 in the second track reports 4200 against
					// the total.
					owner.playlistListener.onProgress(owner.durationBefore(owner.currentIndex) + owner.player.getCurrentPosition(), owner.totalDuration);
					owner.handler.sendEmptyMessageDelayed(0, 500L);
					return;
				} catch (Exception e) {
					// Any exception while reporting stops the ticks and is reported as
					// onError.
					owner.handler.removeMessages(0);
					if (owner.playlistListener != null)
						owner.playlistListener.onError();
					break;
				}
			}
			break;
		case 1:
			if (owner.player != null) {
				owner.startTrack(owner.currentIndex);
				break;
			}
			owner.handler.sendEmptyMessageDelayed(1, 100L);
			break;
		}
	}

	final VideoPlayer owner;
}
