package com.valtatix.tubar.views2;

import com.valtatix.tubar.manager.callback.TaskProgressListener;
import com.valtatix.tubar.model.AudioInfo;

/**
 * Writes playback states onto the AudioInfo, then sends message 0 to redraw. In bindStateView, 4
 * shows the progress bar, 0 shows the second button and the rest show the first.
 */
class TaskStatusCallback implements TaskProgressListener {
	AudioInfo task;
	final TubaListAdapter3 adapter;

	public TaskStatusCallback(TubaListAdapter3 arg1, AudioInfo task) {
		adapter = arg1;
		
		this.task = task;
	}

	@Override
	public void onStateAborted() {
		task.state = 2;
		// Without a handler the state still changes, but no redraw is queued.
		if (adapter.handler != null) {
			adapter.handler
					.sendEmptyMessage(0);
		}
	}

	@Override
	public void onStateFailed() {
		task.state = 2;
		if (adapter.handler != null) {
			adapter.handler
					.sendEmptyMessage(0);
		}
	}

	@Override
	public void onStateFinished() {
		task.state = 5;
		if (adapter.handler != null) {
			adapter.handler
					.sendEmptyMessage(0);
		}
	}

	@Override
	public void onStateNone() {
		task.state = 0;
		if (adapter.handler != null) {
			adapter.handler
					.sendEmptyMessage(0);
		}
	}

	@Override
	public void onStateRunning() {
		task.state = 1;
		if (adapter.handler != null) {
			adapter.handler
					.sendEmptyMessage(0);
		}
	}

	@Override
	public void onStateStopped() {
		task.state = 4;
		if (adapter.handler != null) {
			adapter.handler
					.sendEmptyMessage(0);
		}
	}

	@Override
	public void onStateTimeout() {
		task.state = 6;
		if (adapter.handler != null) {
			// Timeout and waiting also post a toast ahead of the redraw.
			adapter.handler.post(new ShowNoticeRunnable2(this));
			adapter.handler
					.sendEmptyMessage(0);
		}
	}

	@Override
	public void onStateWaiting() {
		task.state = 3;
		if (adapter.handler != null) {
			adapter.handler.post(new ShowToastRunnable2(this));
			adapter.handler
					.sendEmptyMessage(0);
		}
	}
}
