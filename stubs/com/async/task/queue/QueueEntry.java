// Part of the stand-in for the keyed task queue library: one queued task, ordered by its number.
package com.async.task.queue;

class QueueEntry implements Runnable, Comparable<QueueEntry> {
	final TaskQueue owner;
	final String group;
	final String key;
	final QueueTask task;
	private final long order;

	QueueEntry(TaskQueue owner, String group, String key, QueueTask task, long order) {
		this.owner = owner;
		this.group = group;
		this.key = key;
		this.task = task;
		this.order = order;
	}

	@Override
	public void run() {
		owner.started(this);
		task.execute();
	}

	@Override
	public int compareTo(QueueEntry another) {
		return Long.compare(order, another.order);
	}
}
