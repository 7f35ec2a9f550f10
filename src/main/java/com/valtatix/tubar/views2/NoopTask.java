/*
 * A Runnable whose run does nothing; it only keeps a reference to its FriendHomeDataCallback.
 */
package com.valtatix.tubar.views2;

class NoopTask implements Runnable {
	final FriendHomeDataCallback owner;
	NoopTask(FriendHomeDataCallback owner) {
		this.owner = owner;
	}
    @Override
    public void run() {
    }
}
