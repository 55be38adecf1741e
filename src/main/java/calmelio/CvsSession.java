package calmelio;

/**
 * A session with one CVS server: the connection that requests are sent over, and the listener
 * registry and event firing of the command that runs in it.
 */
public interface CvsSession extends ExecutionContext, CommandArguments {

	/** The CVSROOT of the repository, as sent with the <code>Root</code> request. */
	String getRoot();

	/** The open connection to the server; it is opened on first use. */
	ConnectionStreams getConnection() throws CvsException;
}
