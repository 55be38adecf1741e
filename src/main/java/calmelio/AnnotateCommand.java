/*
 * Builds and runs a CVS annotate request for one repository path, optionally narrowed by a
 * revision (-r) and a date (-D) given through the setters before execute is called. execute
 * creates a listener key for the single target, wraps the callback so progress covers the first
 * half of its range, and keeps an option subscription active only for the duration of the runner
 * call. getCommandLine renders the same parameters as command text.
 */
package calmelio;

import java.io.IOException;

/**
 * CVS command for annotating modules.
 */
public final class AnnotateCommand extends CvsOperation {
  private final RepositoryPath target;
  private final ReaderProvider options;

  private String date;
  private String revision;

  public AnnotateCommand(RepositoryPath target, ReaderProvider options) {
    super();

    Checks.requireNonNull(target);
    Checks.requireNonNull(options);
    this.target = target;
    this.options = options;
  }

  @Override
  public boolean execute(CommandRunner runner, ExecutionContext context, CommandArguments commandArguments, RepositoryContext cvsArguments, ListenerTarget callback) throws CvsException {
    ListenerKey eventHandler;
    try {
      // I/O failures while preparing the annotation loader surface as CvsIOException.
      eventHandler = ListenerKeys.create(java.util.Collections.singletonList(target), false, cvsArguments);
    } catch (IOException ex) {
      throw new CvsIOException(ex);
    }

    // Progress from this run is mapped onto 0.0 to 0.5 of the callback's range, leaving the rest
    // to whatever follows.
    UpdateFilter progressHandler = new UpdateFilter(new ProgressRange(callback, 0.0, 0.5), eventHandler);

    ValueSubscription subscription = Subscriptions.create(context, options, cvsArguments.getEventSink());
    subscription.subscribe(commandArguments);
    try {
      // date and revision are read at call time, so setters called after construction but before
      // execute take effect.
      return runner.run(new ExportArguments(eventHandler, date, revision, target), progressHandler, cvsArguments, getOptions());
    } finally {
      // Unsubscribing in finally removes the subscription even when the runner throws, so it never
      // outlives one execute call.
      subscription.unsubscribe(commandArguments);
    }
  }

  @Override
  public String getCommandLine() {
    // Revision is written before date; e.g. revision "1.3" and no date gives "annotate -r 1.3 "
    // followed by the formatted target.
    StringBuffer sb = new StringBuffer("annotate ");
    if (revision != null) {
      sb.append("-r ");
      sb.append(revision);
      sb.append(" ");
    }
    if (date != null) {
      sb.append("-D ");
      sb.append(date);
      sb.append(" ");
    }
    sb.append(PathFormatter.format(target, true));
    return sb.toString();
  }

  //
  // Setter
  //

  public void setDate(String date) {
    this.date = date;
  }

  public void setRevision(String revision) {
    this.revision = revision;
  }
}
