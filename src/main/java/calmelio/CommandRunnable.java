package calmelio;

import java.io.IOException;

/**
 * The arguments of one CVS request: written to the server before the request itself.
 */
public interface CommandRunnable {

	/**
	 * The request sent after the arguments.
	 */
	CommandKind getKind();

	/**
	 * Writes the arguments (options, entries, files) of the request.
	 */
	void addArguments(CvsWriter writer, RepositoryContext context) throws IOException;
}
