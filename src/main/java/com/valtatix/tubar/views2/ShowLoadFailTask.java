/*
 * Posted by InterestSaveCallback.onDragEnd. It hides the loading state and shows a fixed icon
 * toast, leaving InterestActivity open.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.TuBarApp;

class ShowLoadFailTask implements Runnable {
	final InterestSaveCallback owner;
	ShowLoadFailTask(InterestSaveCallback owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
        owner.owner.activity.hideLoading();
        TuBarApp.getInstance().showIconToast("加载失败",
                2130837959);
    }
}
