package calmelio;

import java.util.Collection;

/**
 * Runs single CVS requests against the server of a working copy: it sends the global options, the
 * request's arguments and file state, then the command, and reads the responses until the server
 * reports ok or error.
 */
public interface CommandRunner {

	/**
	 * Runs one request.
	 *
	 * @param request writes the arguments and names the command
	 * @param listener receives the responses of this request
	 * @param context the working copy
	 * @param options the global options
	 * @return <code>true</code> if the server answered ok
	 */
	boolean run(CommandRunnable request, CvsResponseListener listener, RepositoryContext context,
			CommandOptions options) throws CvsException;

	/**
	 * The user's default arguments (from ~/.cvsrc) for <code>command</code>, as strings.
	 */
	Collection getDefaultArgs(String command, RepositoryContext context) throws CvsException;
}
