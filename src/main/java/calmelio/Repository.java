package calmelio;

/**
 * A repository profile: how to reach one CVS repository (server type, host, user, path) under a
 * name that is unique in the {@link RepositoryList}. Profiles are stored in the repositories
 * file.
 */
public interface Repository extends Content {
	/** The profile name, unique in its list. */
	String getName();

	/** How the server is reached. */
	ServerType getType();

	/**
	 * The server host the profile connects to.
	 */
	String getHost();

	/** The server port, or null for the default port of the server type. */
	Integer getPort();

	/**
	 * The login name on the server.
	 */
	String getUser();

	/** The repository directory on the server. */
	String getPath();

	/** The stored password, or null when none is stored. */
	String getPassword();

	/** Whether connections go through the proxy of the client settings. */
	boolean isProxyEnabled();

	/**
	 * Checks that the profile is complete and its server type is supported.
	 *
	 * @throws RepositoryException with the reason when it is not
	 */
	void validate() throws RepositoryException;

	/**
	 * Opens a connection to the server of the profile and logs in.
	 *
	 * @param settings the connection settings (timeout, connection cache)
	 * @param options the filters and logs of the connection's streams
	 * @param displayer shows what has to be asked (the master password of the password store)
	 * @param transports opens the transport: directly or through the proxy
	 * @return the open connection, ready for the first request
	 * @throws AuthenticationException when the login is refused
	 * @throws ServerConnectException when the server can't be reached
	 */
	/** The handle of the stored password in the password store, or null when none is stored. */
	EntryHandle getPasswordEntry();

	/** Sets what the profile dialog edits; the password handle may be null for none. */
	void update(String name, String user, String host, Integer port, String path, EntryHandle password,
			boolean proxyEnabled);

	/**
	 * Opens a connection to the profile's server and logs in. A refused login comes as
	 * AuthenticationException; other failures come as ServerConnectException. settings carry the
	 * timeout and connection cache, and transports opens the connection directly or through the
	 * proxy.
	 */
	LoadResult open(ClientSettings settings, FetchOptions options, DialogDisplayer displayer,
			Monitor transports) throws ServerConnectException;
}
