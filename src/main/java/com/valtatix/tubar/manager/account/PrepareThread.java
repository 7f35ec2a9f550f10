package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.model.NamedCount;

/**
 * Loads playlist[index].name into the shared player off the caller's thread. If setup fails, this
 * reports onError.
 */
class PrepareThread extends Thread {
	@Override
	public void run() {
		try {
			owner.player.reset();
			owner.player.setDataSource(((NamedCount) owner.playlist
					.get(index)).name);
			owner.player.prepareAsync();
			return;
		} catch (Exception e) {
			e.printStackTrace();
			if (owner.playlistListener != null)
				owner.playlistListener.onError();
		}
	}

	PrepareThread(VideoPlayer player, int index) {
		owner = player;
		this.index = index;
	}

	final VideoPlayer owner;
	private final int index;
}
