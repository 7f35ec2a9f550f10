/*
 * Start and finish callbacks for background tasks such as the account unbind.
 */
package com.valtatix.tubar.manager.account;

public interface TaskListener {

	void onStart();

	void onFinish();
}
