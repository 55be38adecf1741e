/*
 * Task that runs one CVS operation in an ItemLoader session while command output is turned into
 * the job's status text. forFile builds an untag command for a root and revision whose file list
 * holds the branch's root path and those of all its descendants, depth first; forCommand wraps an
 * existing tag command. execute registers an UntagOperation listener on the session arguments only
 * for the run and removes it in a finally block, so a listener never stays behind after execute
 * returns or throws.
 */
package calmelio;

final class SessionCommandRunner implements Task {

  private final ItemLoader session;
  private final CvsOperation command;
  private final Preferences handler;

  public static Task forFile(CvsPathRoot root, String revision, boolean createAction, BranchRef branch,
      ItemLoader session, Preferences handler) {
    UntagCommand untagCommand = UntagCommand.create(root, revision, createAction, BranchFiles.filesOf(branch));
    return new SessionCommandRunner(untagCommand, session, handler);
  }

  public static Task forCommand(TagCommand2 command, ItemLoader session, Preferences handler) {
    return new SessionCommandRunner(command, session, handler);
  }

  private SessionCommandRunner(CvsOperation command, ItemLoader session, Preferences handler) {
    Checks.requireNonNull(command);
    Checks.requireNonNull(session);
    Checks.requireNonNull(handler);
    this.command = command;
    this.session = session;
    this.handler = handler;
  }

  @Override
  public boolean execute(Event ideInfo, CancelFlag cancellation, ProgressTracker progressTracker) {
    // Output handled by UntagOperation reaches EventMessages, which sets it as the event's
    // message.
    UntagOperation handler = new UntagOperation(this.handler, new EventMessages(ideInfo));
    session.getArguments().addListener(handler);
    try {
      // The session's result is returned unchanged.
      return session.execute(command, ideInfo, cancellation, progressTracker);
    } finally {
      session.getArguments().removeListener(handler);
    }
  }

  /** The directories of a working-copy directory node, itself first, for the progress. */
  private static final class BranchFiles {
    static java.util.Collection filesOf(BranchRef branch) {
      // Depth-first, parent before children; e.g. a root with children A and B, where A has child
      // C, gives [root, A, C, B].
      java.util.List result = new java.util.ArrayList();
      add(branch, result);
      return result;
    }

    private static void add(BranchRef branch, java.util.List result) {
      result.add(CvsPathRoot.of(branch.getRootPath()));
      for (java.util.Iterator it = branch.getChildren().iterator(); it.hasNext();) {
        add((BranchRef) it.next(), result);
      }
    }
  }

  /** Shows the messages of the running command as the job's status text. */
  private static final class EventMessages implements MessageSink {
    private final Event event;

    EventMessages(Event event) {
      this.event = event;
    }

    public void onMessage(String message) {
      event.setMessage(message);
    }

    /**
     * Listeners are ignored; this sink only forwards messages.
     */
    public void addListener(java.awt.event.ActionListener listener) {
    }
  }
}
