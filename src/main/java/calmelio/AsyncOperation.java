/*
 * Runs an action off the event thread through an AsyncHandler and reports progress while it runs.
 * Each submission clears the worker queue and then dispatches the action, wrapped with a result
 * callback. The first submission starts a DelayedNotifier. Later submissions, or ones that ask to
 * replace, report through onProgress at once. finish runs the subclass's execute, drains the queue
 * and only then calls onFinish, and a depth counter is kept for package helpers.
 */
package calmelio;

public abstract class AsyncOperation {
	protected AsyncOperation(boolean ordered, AsyncHandler handler) {
		this.handler = (AsyncHandler) Checks.requireNonNull(handler);
		queue = new WorkerQueue(ordered);
	}

	protected void onFinish(boolean success) {
	}

	protected final void submit(String message, ActionRequest action) {
		submitOrReplace(message, action, false);
	}

	protected final void submitOrReplace(String message, ActionRequest action, boolean replace) {
		EdtUtil.assertEventThread();
		Checks.requireNonNull(message);
		Checks.requireNonNull(action);
		queue.clear();
		// A timer that is still set means a notifier is already pending, so the new message goes
		// straight to onProgress instead of starting a second timer.
		if (replace || timer != null) {
			onProgress(message);
		} else {
			timer = new DelayedNotifier(this, message);
			timer.start();
		}
		ResultCallback callback = new ResultCallback(this);
		handler.dispatch(new TaskWrapper(action, this), queue, callback);
	}

	protected final void cancelTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * The success argument is passed on to onFinish.
	 */
	protected void finish(boolean success) {
		execute();
		queue.drain();
		onFinish(success);
	}

	protected abstract void onProgress(String operation);

	protected abstract void execute();

	protected final WorkerQueue queue;
	private final AsyncHandler handler;
	private DelayedNotifier timer;
	private int depth;

	/**
	 * Post-increment: this returns the depth before the change, so the first call returns 0 and
	 * leaves depth at 1.
	 */
	static int incrementDepth(AsyncOperation operation) {
		return operation.depth++;
	}

	/**
	 * Also returns the value before the change, so from depth 1 this returns 1 and leaves 0.
	 */
	static int decrementDepth(AsyncOperation operation) {
		return operation.depth--;
	}

	static int getDepth(AsyncOperation operation) {
		return operation.depth;
	}
}
