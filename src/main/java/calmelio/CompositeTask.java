/*
 * Runs a fixed, non-empty array of operations one after another through the loader, giving each a
 * slice of the event's progress. For the whole run, two listeners sit on the loader's shared
 * arguments: one sends messages to the event, the other captures a root. They are removed again
 * even if a step throws. When every step succeeds and a root was captured, the root is resolved
 * against the loader's directory, stored in the workspace as an absolute path, and a
 * SessionRefresh is passed to EdtUtil.invokeLater.
 */
package calmelio;

import java.io.File;

final class CompositeTask implements Task {

  private final CvsOperation[] tasks;
  private final ItemLoader runner;
  private final Workspace callback;
  private final ActionContext2 listener;

  public CompositeTask(CvsOperation[] tasks, ItemLoader runner, Workspace callback,
                       ActionContext2 listener) {
    Checks.check(tasks != null && tasks.length > 0);
    Checks.requireNonNull(runner);
    Checks.requireNonNull(callback);

    this.tasks = tasks;
    this.runner = runner;
    this.callback = callback;
    this.listener = listener;
  }

  public boolean execute(final Event event, CancelFlag cancelFlag,
                          ProgressTracker monitor) {

    final UpdateOperation remoteOperationAdapter = new UpdateOperation(this.listener.getPreferences(), new EventMessageSink(event));
    final RootCapturingListener sessionListener = new RootCapturingListener(event);
    final CommandArguments sessionRegistry = this.runner.getArguments();

    sessionRegistry.addListener(remoteOperationAdapter);
    sessionRegistry.addListener(sessionListener);
    try {
      for (int i = 0; i < this.tasks.length; i++) {
        final CvsOperation task = this.tasks[i];
        // Step i of n gets its own sub-event; with three tasks, the second gets
        // ProgressUtil.split(event, 1, 3).
        final Event subEvent = ProgressUtil.split(event, i, this.tasks.length);
        // The first step that returns false ends the run: later steps are skipped, no root is
        // stored and no refresh is queued.
        if (!this.runner.execute(task, subEvent, cancelFlag, monitor)) {
          return false;
        }
      }
    } finally {
      // Runs on normal return, on return false and on exceptions, in reverse order of adding, so
      // neither listener stays on the shared arguments after execute.
      sessionRegistry.removeListener(sessionListener);
      sessionRegistry.removeListener(remoteOperationAdapter);
    }

    // Null means no root was captured during the steps; the workspace is then left untouched.
    final CvsPathRoot cvsRoot = RootCapturingListener.getCapturedRoot(sessionListener);
    if (cvsRoot != null) {
      // The captured path is taken relative to the loader's directory, so a path x under /work is
      // stored as /work/x.
      final File rootFile = new File(this.runner.getDirectory(), cvsRoot.getPath());
      this.callback.setRootPath(rootFile.getAbsolutePath());
      EdtUtil.invokeLater(new SessionRefresh(this));
    }
    return true;
  }

  static Workspace getCallback(CompositeTask task) {
    return task.callback;
  }

  static ActionContext2 getListener(CompositeTask task) {
    return task.listener;
  }
}
