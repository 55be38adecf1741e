package calmelio;

/**
 * Runs a task and then tells a {@link CompletionHandler} whether it completed: it did when it
 * succeeded and was not cancelled. The handler is told also when the task throws.
 */
final class CompletionTask implements Task {
	private final Task task;
	private final CompletionHandler handler;
	private final DialogDisplayer displayer;

	CompletionTask(Task task, CompletionHandler handler, DialogDisplayer displayer) {
		this.task = (Task) Checks.requireNonNull(task);
		this.handler = (CompletionHandler) Checks.requireNonNull(handler);
		this.displayer = (DialogDisplayer) Checks.requireNonNull(displayer);
	}

	public boolean execute(Event event, CancelFlag cancelFlag, ProgressTracker tracker) {
		// Stays false if the task throws, so the handler is then told it did not complete.
		boolean completed = false;
		try {
			// A task that reports success after being cancelled still counts as not completed.
			completed = task.execute(event, cancelFlag, tracker) && !cancelFlag.isCancelled();
			return completed;
		} finally {
			handler.restore(completed, displayer);
		}
	}
}
