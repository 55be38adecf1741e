package calmelio;

import java.util.Collection;

/**
 * Operation which tags a set of files.
 */
public final class TagCommand extends CvsOperation {
    private final CvsPathRoot repository;
    private final String tagName;
    private final boolean branchTag;
    private final String revision;
    private final String date;
    private final Collection files;

    /**
     * Create a tag command used for creating or moving a non-branch tag.
     * 
     * @param repository the repository containing the files.
     * @param tagName the tag name to set.
     * @param revision the revision to use when adding the tag. Can be
     *            <code>null</code>.
     * @param date the date to use when adding the tag. Can be <code>null</code>.
     * @param files paths of files to tag.
     * @return a command which creates or moves a non-branch tag.
     */
    public static CvsOperation createTagCommand(CvsPathRoot repository, String tagName, String revision, String date, Collection files) {
        return new TagCommand(repository, tagName, false, revision, date, files);
    }

    /**
     * Create a tag command which creates or moves a branch tag.
     * 
     * @param repository the repository containing the files.
     * @param tagName the tag name to set.
     * @param revision the revision to use when adding the tag. Can be
     *            <code>null</code>.
     * @param files paths of files to tag.
     * @return a command which creates or moves a branch tag.
     */
    public static CvsOperation createBranchTagCommand(CvsPathRoot repository, String tagName, String revision, Collection files) {
        // Branch tags never carry a date.
        return new TagCommand(repository, tagName, true, revision, null, files);
    }

    private TagCommand(CvsPathRoot repository, String tagName, boolean branchTag, String revision, String date, Collection files) {
        // Repository, tag name and file collection are required; revision and date may be null.
        ArgChecks.checkNotNull(repository);
        ArgChecks.checkNotNull((Object) tagName);
        ArgChecks.checkNotNull(files);
        this.repository = repository;
        this.tagName = tagName;
        this.branchTag = branchTag;
        this.revision = revision;
        this.date = date;
        // The file collection is stored as given; changes made to it later affect the tagging
        // task.
        this.files = files;
    }

    /** {@inheritDoc} */
    public boolean execute(CommandRunner runner, ExecutionContext context, CommandArguments arguments, RepositoryContext repositoryContext, ListenerTarget listener) throws CvsException {
        CvsPathRoot resolvedPath = PathFormatter.resolve(this.repository, repositoryContext);
        // The retry policy numbers are passed through unchanged.
        ValueSubscription activeTasks = createTaggingTask(resolvedPath, new ProgressRange(listener, 0.1d, 1.0d));
        // The task is attached for the run and always detached in finally, even when the runner
        // throws.
        activeTasks.subscribe(arguments);

        try {
            return runner.run(new CommandArgumentBuilder(this, resolvedPath),
                              ImportOptions.defaults(), repositoryContext, getOptions());
        } finally {
            activeTasks.unsubscribe(arguments);
        }
    }

    /** {@inheritDoc} */
    public String getCommandLine() {
        // Options come first, then the tag name, e.g. revision 1.2 and tag T give "rtag -r 1.2 T".
        // No -b is added here for branch tags.
        StringBuffer commandLine = new StringBuffer("rtag ");

        if (revision != null) {
            commandLine.append("-r ");
            commandLine.append(revision);
            commandLine.append(" ");
        }

        if (date != null) {
            commandLine.append("-D ");
            commandLine.append(date);
            commandLine.append(" ");
        }

        commandLine.append(tagName);
        return commandLine.toString();
    }

    private ValueSubscription createTaggingTask(CvsPathRoot path, ListenerTarget listener) {
        return ProgressMessages.create(": Tagging ", files, listener);
    }

    /**
     * Check if the tag is a branch tag.
     * @param tagCommand the tag command.
     * @return <code>true</code> if the tag is a branch tag.
     */
    static boolean isBranchTag(TagCommand tagCommand) {
        return tagCommand.branchTag;
    }

    /**
     * Get the tag's revision.
     * @param tagCommand the tag command.
     * @return the tag's revision.
     */
    static String getRevision(TagCommand tagCommand) {
        return tagCommand.revision;
    }

    /**
     * Get the tag's date.
     * @param tagCommand the tag command.
     * @return the tag's date.
     */
    static String getDate(TagCommand tagCommand) {
        return tagCommand.date;
    }

    /**
     * Get the tag.
     * @param tagCommand the tag command.
     * @return the tag.
     */
    static String getTagName(TagCommand tagCommand) {
        return tagCommand.tagName;
    }
}
