/*
 * Callback passed to batchSaveAsync. onDragStart posts NavigateMainTask and onDragEnd posts
 * ShowLoadFailTask to the activity's handler, so both run on that handler's thread.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.manager.callback.DragCallback;

	class InterestSaveCallback implements DragCallback {
	final InterestConfirmClickListener owner;
    InterestSaveCallback(InterestConfirmClickListener owner) {
    	this.owner = owner;
    }
                    @Override
					public void onDragStart() {
                        owner.activity.handler.post(new NavigateMainTask(this));
                    }

                    @Override
					public void onDragEnd() {
                        owner.activity.handler.post(new ShowLoadFailTask(this));
                    }
      }
