/*
 * Plays a list of NamedCount tracks in sequence on a SurfaceView as one continuous video, using
 * each name as the data source and each count as the track's duration. PlayerHandler message 1
 * prepares the current track through PrepareThread. onPrepared starts it and begins the 500 ms
 * progress ticks of message 0. onCompletion advances to the next track or ends the list. Positions
 * reported out and passed to seekTo are playlist-wide, converted with durationBefore. A new
 * MediaPlayer is made each time the surface is created.
 */
package com.valtatix.tubar.manager.account;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaPlayer.OnSeekCompleteListener;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import com.valtatix.tubar.AppConfig;
import com.valtatix.tubar.manager.callback.PlaybackListener;
import com.valtatix.tubar.model.NamedCount;

import java.util.ArrayList;
import java.util.Iterator;

public class VideoPlayer implements MediaPlayer.OnBufferingUpdateListener, OnCompletionListener, OnErrorListener, OnPreparedListener, OnSeekCompleteListener, SurfaceHolder.Callback, VideoControl {
	MediaPlayer player;
	Handler handler;
	PlaybackListener playlistListener;
	ArrayList playlist;
	int totalDuration;
	int currentIndex = 0;
	/**
	 * Offset within the current track to seek to once it is prepared, or -1 for none.
	 */
	private int pendingSeek = -1;
	private boolean paused = false;
	/**
	 * Set when the surface is destroyed; it suppresses progress ticks and makes the next
	 * surfaceCreated restart the current track.
	 */
	boolean surfaceLost = false;
	private SurfaceView surfaceView;

	private VideoPlayer(SurfaceView view) {
		surfaceView = view;
		SurfaceHolder holder = view.getHolder();
		holder.addCallback(this);
		holder.setType(3);
		handler = new PlayerHandler(this);
	}

	public static VideoPlayer create(SurfaceView view) {
		return new VideoPlayer(view);
	}

	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		// Buffering is mapped onto the whole playlist: with earlier tracks summing 4000 and a
		// current count of 2000, 50 percent reports 5000.
		if ((playlistListener == null) || (currentIndex >= playlist.size()))
			return;
		int i = durationBefore(currentIndex);
		int j = i + (int) (percent / 100.0F * ((NamedCount) playlist
				.get(currentIndex)).count);
		playlistListener.onBuffered(j);
	}

	public void onCompletion(MediaPlayer mp) {
		handler.removeMessages(0);
		paused = false;
		currentIndex = (1 + currentIndex);
		if (currentIndex < playlist.size())
			handler.sendEmptyMessage(1);
		else {
			if (playlistListener != null)
				playlistListener.onPlaylistEnded();
			// Past the last track, the index and pending seek are reset so a later restart begins
			// at the first track.
			currentIndex = 0;
			pendingSeek = -1;
		}
	}

	public boolean onError(MediaPlayer mp, int what,
			int extra) {
		handler.removeMessages(0);
		player.stop();
		player.reset();
		paused = false;
		if (playlistListener != null)
			playlistListener.onError();
		return false;
	}

	public void onPrepared(MediaPlayer mp) {
		paused = false;
		mp.start();
		// A position saved by surfaceDestroyed or seekTo is applied only after preparation. seekTo
		// takes a playlist-wide value, so the track's offset is added back here.
		if (pendingSeek != -1) {
			seekTo(durationBefore(currentIndex) + pendingSeek);
			pendingSeek = -1;
		}
		if (playlistListener != null)
			playlistListener.onTrackStarted();
		int i = player.getVideoWidth();
		int j = player.getVideoHeight();
		if ((i != 0) && (j != 0)) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) surfaceView
					.getLayoutParams();
			// The surface is scaled to the full screen width at the video's aspect ratio: a
			// 640x360 video on a 1080-wide screen gets height 607.
			layoutParams.height = (j * AppConfig.screenWidth / i);
			layoutParams.width = (AppConfig.screenWidth);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			surfaceView.setLayoutParams(layoutParams);
		}
		handler.sendEmptyMessageDelayed(0, 500L);
	}

	public void onSeekComplete(MediaPlayer mp) {
	}

	public void surfaceChanged(SurfaceHolder holder, int format,
			int width, int height) {
	}

	public void surfaceCreated(SurfaceHolder holder) {
		if (player != null)
			player.release();
		player = new MediaPlayer();
		paused = false;
		player.setAudioStreamType(3);
		player.setOnBufferingUpdateListener(this);
		player.setOnPreparedListener(this);
		player.setOnCompletionListener(this);
		player.setOnErrorListener(this);
		player.setDisplay(holder);
		if (surfaceLost) {
			handler.sendEmptyMessage(1);
			if (playlistListener != null)
				playlistListener.onSurfaceRestored();
		}
		surfaceLost = false;
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceLost = true;
		if (player != null) {
			// The track position is kept so onPrepared can return to it once the surface is back.
			pendingSeek = player.getCurrentPosition();
			player.stop();
			player.reset();
			paused = false;
		}
	}

	void startTrack(int index) {
		new PrepareThread(this, index).start();
	}

	// Sum of the durations of all tracks before the given index.
	final int durationBefore(int index) {
		int i = 0;
		for (int j = 0; j < playlist.size(); j++) {
			if (j < index)
				i += ((NamedCount) playlist.get(j)).count;
		}
		return i;
	}

	@Override
	public void seekTo(int position) {
		if (player != null) {
			int i = 0;
			long j = 0;
			int k = 0;
			// find the track that contains the overall position
			while (true) {
				if (k >= playlist.size()) {
					// A position at or beyond the total ends the search at track 0, with i left at
					// 0.
					k = 0;
					break;
				}
				j += ((NamedCount) playlist.get(k)).count;
				// A track contains the position once the running total passes it: counts 3000 and
				// 5000 with position 4200 stop at k=1, i=3000, giving an offset of 1200.
				if (j > position) {
					i = durationBefore(k);
					break;
				}
				k++;
			}
			pendingSeek = (position - i);
			// Switching tracks keeps the offset and lets message 1 prepare the new track.
			// onPrepared then calls seekTo again, and that call lands in the same-track branch.
			if (k != currentIndex) {
				currentIndex = k;
				handler.sendEmptyMessage(1);
				return;
			}
			if (player != null) {
				player.seekTo(pendingSeek);
				handler.sendEmptyMessage(0);
				pendingSeek = -1;
			}
		}
	}

	@Override
	public void play(ArrayList list,
			PlaybackListener callback) {
		playlistListener = callback;
		playlist = list;
		Iterator iterator = playlist.iterator();
		while (iterator.hasNext()) {
			NamedCount item = (NamedCount) iterator.next();
			totalDuration = (item.count + totalDuration);
		}
		// Starting goes through message 1, which keeps retrying until surfaceCreated has supplied
		// a player.
		handler.sendEmptyMessage(1);
	}

	@Override
	public boolean pause() {
		boolean flag = true;
		if (player != null && player.isPlaying()) {
			player.pause();
			handler.removeMessages(0);
			paused = true;
		} else {
			flag = false;
		}
		return flag;
	}

	@Override
	public boolean setPlaying(boolean resume) {
		boolean flag;
		if (resume)
			flag = resume(false);
		else
			flag = pause();
		return flag;
	}

	@Override
	public void release() {
		handler.removeMessages(0);

		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
		paused = false;
	}

	@Override
	public boolean resume(boolean restart) {
		boolean flag = true;
		// Only a paused player is restarted in place. Otherwise, restart true re-prepares the
		// current track through message 1, while false just returns false.
		if (player != null && paused) {
			player.start();
			handler.sendEmptyMessage(0);
			paused = false;
		} else {
			if (restart)
				handler.sendEmptyMessage(1);
			paused = false;
			flag = false;
		}
		return flag;
	}

	@Override
	public void stopProgress() {
		if (handler != null) {
			handler.removeMessages(0);
			return;
		}

	}
}
