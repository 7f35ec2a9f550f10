/*
 * Playback listener handed to VoiceManager. Each event writes a state code into the shared
 * AudioInfo, then sends message 0 so the adapter redraws its rows through bindStateView. Start
 * sets 0, pause 1, stop and load success 2, error 3, load start 4, completion 5 and load failure
 * 6. Error and load failure post a toast runnable before the redraw message, so on the same queue
 * the toast runs first. With no handler, the state still changes but nothing redraws.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.manager.callback.TaskProgressListener;
import com.valtatix.tubar.model.AudioInfo;

class TaskStatusCallback implements TaskProgressListener {
	AudioInfo task;
	final TubaListAdapter3 adapter;

	public TaskStatusCallback(TubaListAdapter3 arg1, AudioInfo task) {
		adapter = arg1;
		
		this.task = task;
	}

	@Override
	public void onStop() {
		task.state = 2;
		if (adapter.handler != null) {
			adapter.handler
					.sendEmptyMessage(0);
		}
	}

	@Override
	public void onLoadSuccess() {
		task.state = 2;
		if (adapter.handler != null) {
			adapter.handler
					.sendEmptyMessage(0);
		}
	}

	@Override
	public void onComplete() {
		task.state = 5;
		if (adapter.handler != null) {
			adapter.handler
					.sendEmptyMessage(0);
		}
	}

	@Override
	public void onStart() {
		task.state = 0;
		if (adapter.handler != null) {
			adapter.handler
					.sendEmptyMessage(0);
		}
	}

	@Override
	public void onPause() {
		task.state = 1;
		if (adapter.handler != null) {
			adapter.handler
					.sendEmptyMessage(0);
		}
	}

	@Override
	public void onLoadStart() {
		task.state = 4;
		if (adapter.handler != null) {
			adapter.handler
					.sendEmptyMessage(0);
		}
	}

	@Override
	public void onLoadFailure() {
		task.state = 6;
		if (adapter.handler != null) {
			adapter.handler.post(new ShowNoticeRunnable2(this));
			adapter.handler
					.sendEmptyMessage(0);
		}
	}

	@Override
	public void onError() {
		task.state = 3;
		if (adapter.handler != null) {
			adapter.handler.post(new ShowToastRunnable2(this));
			adapter.handler
					.sendEmptyMessage(0);
		}
	}
}
