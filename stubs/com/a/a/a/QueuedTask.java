// Part of the stand-in for a small obfuscated task queue library: runs an f on the keyed task queue.
package com.a.a.a;

import com.async.task.queue.QueueTask;

class QueuedTask implements QueueTask {
	final f task;

	QueuedTask(f task) {
		this.task = task;
	}

	@Override
	public void execute() {
		task.a();
	}

	@Override
	public void merge(QueueTask another) {
		task.a(((QueuedTask) another).task);
	}

	@Override
	public String getKey() {
		return task.b();
	}
}
