/*
 * Receives start, percent progress, finish and error events from a cache-clearing run.
 */
package com.valtatix.tubar.manager.account;

public interface CacheClearListener {

	void onStart();

	void onProgress(int progress);

	void onFinish();

	void onError();
}
