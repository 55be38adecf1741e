package calmelio;

import java.util.Iterator;

import net.sf.retrotranslator.runtime.java.lang._Iterable;

/**
 * Runs a single operation as a queued background command.
 */
public final class TaskRunner implements Task {

	public static Task create(CvsOperation task, ItemLoader handler,
			FileMarkers observer, Preferences options) {
		return new TaskRunner(task, handler, observer, options);
	}

	/**
	 * Queues the task in the window's queue; once it has run, the handler is told whether it
	 * completed.
	 */
	public static void run(Task task, ActionContext2 context, CompletionHandler handler) {
		DialogDisplayer displayer = context.getDialogDisplayer();
		context.getTaskQueue().submit(ActionTask.create(new CompletionTask(task, handler, displayer),
				context.getApplication().getExecutor(), displayer));
	}

	/**
	 * Adds the step of each entry ({@link CommandEntry}; null ones are skipped) to the scheduler.
	 */
	public static void run(java.util.List entries, Preferences options, Scheduler scheduler) {
		for (Iterator i = entries.iterator(); i.hasNext(); ) {
			CommandEntry entry = (CommandEntry) i.next();
			if (entry != null) {
				scheduler.add(new OperationExecutor(entry.getOperation(), entry.getLoader(), options));
			}
		}
	}

	/**
	 * Queues an operation for each node of the DiffRequest.
	 */
	public static void runForEach(DiffRequest request,
			FileMarkers observer, Preferences options,
			boolean async, Scheduler queue) {
		Object files = request.getNodesWithoutRoot();
		dispatch(files, request, observer, options, async, queue);
	}

	/**
	 * Queues an operation for each item of the files list.
	 */
	public static void dispatch(Object files, DiffRequest request,
			FileMarkers observer, Preferences options,
			boolean async, Scheduler queue) {
		// The files object may be any iterable, since it is walked through the retrotranslator
		// helper; each element must be a ResourceItem.
		for (Iterator i = _Iterable.iterator(files); i.hasNext(); ) {
			ResourceItem item = (ResourceItem)i.next();
			ItemLoader handler = request.createEditorInput(item);
			CvsOperation task;
			if (item.hasFiles()) {
				// The selected files are taken with no revision map.
				task = StatusCommand.forFiles(item.getFilteredFiles((RevisionMap)null));
			} else {
				task = StatusCommand.forFile(item.getLocation());
			}
			Task command = TaskRunner.create(task, handler, observer, options);
			// Every operation is queued with the same priority of 50.
			final int priority = 50;
			queue.addWeighted(command, priority, async);
		}
	}


	private final CvsOperation request;
	private final ItemLoader handler;
	private final FileMarkers observer;
	private final Preferences options;

	private TaskRunner(CvsOperation request, ItemLoader handler,
			FileMarkers observer, Preferences options) {
		// All four parts are required, because execute uses them without checks.
		Checks.requireNonNull(request);
		Checks.requireNonNull(handler);
		Checks.requireNonNull(observer);
		Checks.requireNonNull(options);
		this.request= request;
		this.handler= handler;
		this.observer= observer;
		this.options= options;
	}

	/**
	 * Runs the command.
	 */
	@Override
	public  boolean execute(Event reason, CancelFlag cancelled, ProgressTracker listener) {
		// Both listeners are attached only while this command runs, then detached in reverse order
		// in finally. This keeps them from piling up on the shared arguments object when the
		// command is run again or fails.
		ForwardingOutput out = new ForwardingOutput(options);
		StatusMarkers errorHandler = new StatusMarkers(observer, handler.getDirectory());

		final CommandArguments ctx;
		ctx = handler.getArguments();
		ctx.addListener(out);
		ctx.addListener(errorHandler);
		try {
			return handler.execute(request, reason, cancelled, listener);
		} finally {
			ctx.removeListener(errorHandler);
			ctx.removeListener(out);
			// File markers are refreshed on the event thread after every run, including failed or
			// cancelled ones.
			EdtUtil.invokeLater(new MarkersRefresher(this));
		}
	}

	/**
	 * Static accessor that gives the refresher access to the private observer.
	 */
	static FileMarkers getObserver(TaskRunner runner) {
		return runner.observer;
	}
}
