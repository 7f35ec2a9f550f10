// Replaces the factory of the small keyed task queue library (com.async.task.queue).
package com.async.task.queue;

public class TaskQueueFactory {
	public static TaskQueue create(int threads) {
		return new TaskQueue(threads, false);
	}
}
