// Replaces the queue class of the small keyed task queue library (com.async.task.queue.TaskQueue).
package com.async.task.queue;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

// Replaces the small keyed task queue library (com.async.task.queue), handing on to a
// java.util.concurrent pool: tasks are queued under a group name, a task whose key is already
// waiting in the same group is merged into the waiting one, and cancel drops a group's waiting tasks.
public class TaskQueue {
	private final ThreadPoolExecutor executor;
	final HashMap<String, QueueEntry> waiting = new HashMap<String, QueueEntry>();
	private final boolean newestFirst;
	private long count = 0;

	protected TaskQueue(int threads, boolean newestFirst) {
		this.newestFirst = newestFirst;
		executor = new ThreadPoolExecutor(threads, threads, 30, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>());
		executor.allowCoreThreadTimeOut(true);
	}

	public void submit(String group, QueueTask task) {
		add(group, task, true);
	}

	protected synchronized void add(String group, QueueTask task, boolean merge) {
		if (executor.isShutdown())
			throw new RejectedExecutionException("queue is shut down");
		String key = merge && task.getKey() != null ? group + "\n" + task.getKey() : null;
		QueueEntry entry = key == null ? null : waiting.get(key);
		if (entry != null) {
			entry.task.merge(task);
			return;
		}
		count++;
		entry = new QueueEntry(this, group, key, task, newestFirst ? -count : count);
		if (key != null)
			waiting.put(key, entry);
		executor.execute(entry);
	}

	public synchronized void cancel(String group) {
		Iterator<Runnable> iterator = executor.getQueue().iterator();
		while (iterator.hasNext()) {
			QueueEntry entry = (QueueEntry) iterator.next();
			if (entry.group.equals(group)) {
				iterator.remove();
				if (entry.key != null)
					waiting.remove(entry.key);
			}
		}
	}

	synchronized void started(QueueEntry entry) {
		if (entry.key != null && waiting.get(entry.key) == entry)
			waiting.remove(entry.key);
	}

	protected synchronized void shutdown() {
		waiting.clear();
		executor.shutdownNow();
	}

	protected boolean isShutdown() {
		return executor.isShutdown();
	}

	protected boolean isTerminated() {
		return executor.isTerminated();
	}
}
