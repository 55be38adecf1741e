package calmelio;

import java.util.Collection;

/**
 * Operation which deletes a tag from the files of a repository directory
 * (<code>rtag -d [-B] tag path</code>).
 */
public final class UntagCommand extends CvsOperation {
  private final CvsPathRoot repository;
  private final String tag;
  private final boolean branchOnly;
  private final Collection files;

  /**
   * @param repository the repository directory whose files lose the tag
   * @param tag the tag to delete
   * @param branchOnly whether the tag is a branch tag (sends <code>-B</code>, without which the
   *          server refuses to delete a branch tag)
   * @param files the directories worked on, for the progress
   */
  public static UntagCommand create(CvsPathRoot repository, String tag, boolean branchOnly,
      Collection files) {
    return new UntagCommand(repository, tag, branchOnly, files);
  }

  private UntagCommand(CvsPathRoot repository, String tag, boolean branchOnly, Collection files) {
    ArgChecks.checkNotNull(repository);
    // The cast selects the Object overload of checkNotNull.
    ArgChecks.checkNotNull((Object) tag);
    ArgChecks.checkNotNull(files);
    this.repository = repository;
    this.tag = tag;
    this.branchOnly = branchOnly;
    this.files = files;
  }

  public boolean execute(CommandRunner runner, ExecutionContext context, CommandArguments arguments,
      RepositoryContext repositoryContext, ListenerTarget target) throws CvsException {
    CvsPathRoot resolvedPath = PathFormatter.resolve(repository, repositoryContext);
    ValueSubscription progress = ProgressMessages.create(": Untagging ", files,
        new ProgressRange(target, 0.1, 1.0));
    progress.subscribe(arguments);
    try {
      return runner.run(new OptionArgumentsBuilder(this, resolvedPath), ImportOptions.defaults(),
          repositoryContext, getOptions());
    } finally {
      // Runs even when the command throws, so the subscription never outlives this run.
      progress.unsubscribe(arguments);
    }
  }

  public String getCommandLine() {
    // For example, branchOnly with tag REL_1 gives "rtag -d -B REL_1".
    StringBuffer commandLine = new StringBuffer("rtag -d ");
    if (branchOnly) {
      commandLine.append("-B ");
    }
    commandLine.append(tag);
    return commandLine.toString();
  }

  static boolean isBranchOnly(UntagCommand command) {
    return command.branchOnly;
  }

  static String getTag(UntagCommand command) {
    return command.tag;
  }
}
