/*
 * Wraps each request with its event and callback and hands it to one TaskWorker. Flush disposes
 * that worker only when built with clearOnFlush true, which the factory and no-argument
 * constructor never do.
 */
package calmelio;

public class TaskQueueHolder implements TaskExecutor {
	private final boolean flag;

	public static TaskQueueHolder createDefault() {
		return new TaskQueueHolder(false);
	}

	private final TaskWorker queue;

	public TaskQueueHolder() {
		this(false);
	}

	public TaskQueueHolder(boolean clearOnFlush) {
		this.queue = new TaskWorker();
		this.flag = clearOnFlush;
	}

	public void enqueue(ActionRequest request, Event event, TaskCallback listener) {
		TaskRunnable2 runnable = new TaskRunnable2(request, event, listener);
		this.queue.enqueue(runnable);
	}

	public void flush() {
		if (this.flag) {
			this.clearQueue();
		}
	}

	public boolean isBusy() {
		// Always reports idle; setBusy has no effect.
		return !true;
	}

	public void setBusy(boolean busy) {
	}

	public void clearQueue() {
		this.queue.dispose();
	}
}
