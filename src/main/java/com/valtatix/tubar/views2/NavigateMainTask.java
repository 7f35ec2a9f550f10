/*
 * Posted by InterestSaveCallback.onDragStart. It hides the loading state, opens MainActivity when
 * finishWhenDone is set, and finishes InterestActivity in every case.
 */
package com.valtatix.tubar.views2;

import android.content.Intent;

class NavigateMainTask implements Runnable {
	final InterestSaveCallback owner;
	NavigateMainTask(InterestSaveCallback owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
        owner.owner.activity.hideLoading();
        if (owner.owner.activity.finishWhenDone) {
            Intent intent = new Intent(
                    owner.owner.activity, MainActivity.class);
            owner.owner.activity.startActivity(intent);
        }
        owner.owner.activity.finish();
    }
}
