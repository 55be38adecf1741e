package calmelio;

final class SessionCommandRunner implements Task {

  private final ItemLoader session;
  private final CvsOperation command;
  private final Preferences handler;

  /**
   * Builds an untag command for the branch's files and runs it in the given session.
   */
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
    // The untag listener is attached only while this command runs. It is removed in finally, even
    // if execution throws.
    UntagOperation handler = new UntagOperation(this.handler, ideInfo);
    session.getArguments().addListener(handler);
    try {
      return session.execute(command, ideInfo, cancellation, progressTracker);
    } finally {
      session.getArguments().removeListener(handler);
    }
  }
}
