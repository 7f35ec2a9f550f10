// Replaces the task queue class of a small obfuscated task queue library (com.a.a.a.e).
package com.a.a.a;

import com.async.task.queue.TaskQueue;

// Replaces the queue of a small obfuscated task queue library, handing on to the keyed task queue
// stand-in: submit queues a task, b queues it merged with a waiting task of the same key, a(group)
// drops a group's waiting tasks, c() shuts the queue down.
public class e extends TaskQueue {
	e(int threads, boolean newestFirst) {
		super(threads, newestFirst);
	}

	public void submit(String group, f task) {
		add(group, new QueuedTask(task), false);
	}

	public void b(String group, f task) {
		add(group, new QueuedTask(task), true);
	}

	public void a(String group) {
		cancel(group);
	}

	public boolean a() {
		return isShutdown();
	}

	public boolean b() {
		return isTerminated();
	}

	public void c() {
		shutdown();
	}
}
