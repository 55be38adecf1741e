/*
 * Represents an rannotate request for one repository path at one revision. The constructor rejects
 * null arguments. execute resolves the path against the repository context and keeps an
 * options-driven subscription in place for the whole run. It then hands an RlogArgs built from
 * this command and the resolved path to the command runner. getCommandLine renders the same
 * revision and path as text, and getRevision gives other code in the package read access to the
 * revision.
 */
package calmelio;

public final class AnnotateCommand2 extends CvsOperation {
	private final RepositoryPath revisionPath;
	private final String revision;
	private final ReaderProvider options;

	public AnnotateCommand2(RepositoryPath revisionPath, String revision,
            ReaderProvider options) {
        ArgChecks.checkNotNull(revisionPath);
        ArgChecks.checkNotNull((Object) revision);
        ArgChecks.checkNotNull(options);
		this.revisionPath = revisionPath;
		this.revision = revision;
		this.options = options;
    }

	public boolean execute(CommandRunner commandRunner, ExecutionContext executionContext,
	                       CommandArguments commandArguments,
							RepositoryContext repositoryContext,
	                       ListenerTarget target)
			throws CvsException
	{
    	RepositoryPath path = PathFormatter.format(revisionPath,
        		repositoryContext);
		// The subscription is fed by the options reader and reports to the repository context's
		// event sink. It is subscribed to the command arguments only for the duration of the run.
		ValueSubscription subscription = Subscriptions.create(
				executionContext, options, repositoryContext.getEventSink());
        subscription.subscribe(commandArguments);
        try {
            return commandRunner.run(
            		new RlogArgs(this, path),
            		ImportOptions.defaults(), repositoryContext, this.getOptions());
        } finally {
            // Unsubscribing in finally pairs with the subscribe call above, so the subscription is
            // removed even when run throws.
            subscription.unsubscribe(commandArguments);
        }
    }

	public String getCommandLine() {
		// The result is the revision followed by a space and the path's string form, for example
		// "rannotate -r " plus "1.4", a space, and then the path.
		StringBuffer result = new StringBuffer("rannotate -r ");
		result.append(revision);
		result.append(' ');
		result.append(revisionPath);
		return result.toString();
	}

	static String getRevision(AnnotateCommand2 annotateCommand) {
        return annotateCommand.revision;
    }
}
