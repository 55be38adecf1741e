package calmelio;

/**
 * A CVS command as the user sees it (add, commit, update, ...). The operation builds the requests
 * it needs and runs them through a {@link CommandRunner}; its command line is shown to the user and
 * kept in the command history.
 */
public abstract class CvsOperation {
	/** Global options (-n, -q, ...) this operation is run with. */
	private final CommandOptions options = new CommandOptions();

	/**
	 * Runs the operation.
	 *
	 * @param runner sends requests to the server and reads the responses
	 * @param context receives the results of the run
	 * @param arguments listener registry of the running command
	 * @param repositoryContext the working copy and its helpers
	 * @param target receives the progress
	 * @return <code>true</code> if the server reported success
	 */
	public abstract boolean execute(CommandRunner runner, ExecutionContext context,
			CommandArguments arguments, RepositoryContext repositoryContext,
			ListenerTarget target) throws CvsException;

	/**
	 * The command line for display and the command history (not sent to the server).
	 */
	public abstract String getCommandLine();

	/** The global options of this operation. */
	public CommandOptions getOptions() {
		// The one instance held for the operation's whole life; callers change options on it
		// rather than replace it.
		return options;
	}
}
