package calmelio;

import java.io.IOException;
import java.util.Collections;

/**
 * Reads the log of a working-copy file or directory (<code>log [-l] [-h] [-b] path</code>); the
 * parsed entries go to the execution context.
 */
public final class LogCommand extends CvsOperation {
  private final CvsPath path;
  private boolean recursive;
  private boolean headerOnly;
  private boolean defaultBranchOnly;
  private String date;
  private final LogOptions options = new LogOptions();

  public static LogCommand create(CvsPath path) {
    return new LogCommand(path);
  }

  private LogCommand(CvsPath path) {
    ArgChecks.checkNotNull(path);
    this.path = path;
  }

  public boolean execute(CommandRunner runner, ExecutionContext context,
      CommandArguments arguments, RepositoryContext repositoryContext, ListenerTarget target)
      throws CvsException {
    ListenerKey key;
    try {
      // A failure while building the key is rethrown as a CVS error, the type execute declares.
      key = ListenerKeys.create(Collections.singleton(path), recursive, repositoryContext);
    } catch (IOException e) {
      throw new CvsIOException(e);
    }
    // The request reports over the first half of the progress, the ": Logging " messages over
    // the second.
    UpdateFilter progress = new UpdateFilter(new ProgressRange(target, 0.0, 0.5), key);
    // The parser puts the entries into the execution context; the subscriber moves the second half
    // for lines with ": Logging ".
    ValueSubscription listeners = CompositeProgressListener.combine(new LogEntryParser(context),
        ValueSubscriber.create(new ProgressRange(target, 0.5, 1.0), key, ": Logging "));
    // Subscribed only for this run; the finally removes the listeners from the arguments even when
    // the run fails.
    listeners.subscribe(arguments);
    try {
      return runner.run(new LogRequest(this, key), progress, repositoryContext, getOptions());
    } finally {
      listeners.unsubscribe(arguments);
    }
  }

  public String getCommandLine() {
    StringBuffer result = new StringBuffer("log ");
    // recursive starts false, so a new command begins with "log -l ".
    if (!recursive) {
      result.append("-l ");
    }
    if (headerOnly) {
      result.append("-h ");
    }
    if (defaultBranchOnly) {
      result.append("-b ");
    }
    // -N is sent when the tag and branch names are not to be listed.
    if (!options.isShowBranches()) {
      result.append("-N ");
    }
    if (date != null) {
      result.append("-d ").append(date).append(' ');
    }
    result.append(PathFormatter.format(path, true));
    return result.toString();
  }

  /** The global options and whether the tag and branch names are listed. */
  public LogOptions getOptions() {
    return options;
  }

  /** Reads only the revisions of the date (<code>-d</code>), <code>null</code> for all. */
  public void setPrefix(String date) {
    // A blank or whitespace-only date becomes null, so no empty "-d" is sent.
    this.date = StringUtils.trimToNull(date);
  }

  /** Whether the log of the directory's subdirectories is read, too (else <code>-l</code>). */
  public void setRecursive(boolean recursive) {
    this.recursive = recursive;
  }

  /** Whether only the file headers are read, without revisions (<code>-h</code>). */
  public void setHeaderOnly(boolean headerOnly) {
    this.headerOnly = headerOnly;
  }

  /** Whether only the revisions of the default branch are read (<code>-b</code>). */
  public void setLocalBranches(boolean defaultBranchOnly) {
    this.defaultBranchOnly = defaultBranchOnly;
  }

  /**
   * Static package-level reads of the settings; the settings have no public getters.
   */
  static CvsPath getPath(LogCommand command) {
    return command.path;
  }

  static boolean isRecursive(LogCommand command) {
    return command.recursive;
  }

  static boolean isHeaderOnly(LogCommand command) {
    return command.headerOnly;
  }

  static String getDate(LogCommand command) {
    return command.date;
  }

  static boolean isDefaultBranchOnly(LogCommand command) {
    return command.defaultBranchOnly;
  }
}
