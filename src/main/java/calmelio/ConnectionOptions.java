package calmelio;

/**
 * What is run on the server once a connection is open, and the port used when the repository
 * names none.
 */
public final class ConnectionOptions {

	/** Runs <code>cvs server</code> over ssh on port 22. */
	public static final ConnectionOptions DEFAULT = new ConnectionOptions("cvs server", 22);

	private final String command;
	private final int defaultPort;

	/**
	 * Private, so DEFAULT is the only instance and the command and port never vary.
	 */
	private ConnectionOptions(String command, int defaultPort) {
		this.command = command;
		this.defaultPort = defaultPort;
	}

	/** The command run on the server. */
	public String getCommand() {
		return command;
	}

	/** The port used when the repository names none. */
	public int getDefaultPort() {
		return defaultPort;
	}
}
