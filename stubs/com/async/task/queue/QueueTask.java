// Replaces the task interface of the small keyed task queue library (com.async.task.queue).
package com.async.task.queue;

public interface QueueTask {
	void execute();

	// Takes over what a later task with the same key asked for, so the work runs once.
	void merge(QueueTask another);

	String getKey();
}
