package calmelio;

/**
 * A pserver repository profile as stored in the connection preferences (element
 * <code>PserverRepository</code>): user, host, optional port and repository path. Connections
 * are opened with a plain socket and the pserver login (see {@link PServerConnection}).
 */
public final class PServerMethod implements Repository {
	/**
	 * The password store the profile loads and saves its password entry through; only a
	 * RevisionStore owner takes part in that.
	 */
	private final ChangeAware owner;
	private String user;
	private String host;
	private String path;
	private Integer port;
	private String name;
	private EntryHandle password;
	private boolean proxyEnabled;

	/**
	 * @param owner the password store the profile is bound to
	 */
	public PServerMethod(ChangeAware owner) {
		this.owner = owner;
	}

	/**
	 * Connects to the server of the profile and logs in.
	 *
	 * @param password the password of the user; an empty String for none
	 * @param timeoutMillis the read timeout of the connection
	 * @param fetchOptions logging of the connection
	 * @return the open connection, ready for the first request
	 * @throws AuthenticationException when the server refuses the login
	 * @throws ServerConnectException when the server cannot be reached
	 */
	public LoadResult open(String password, int timeoutMillis, FetchOptions fetchOptions)
			throws ServerConnectException {
		// The password goes to the login as given; the other open reads it from the password store
		// instead.
		PServerConnection connection = new PServerConnection(user, password, host, port, path,
				timeoutMillis);
		connection.authenticate(fetchOptions);
		return connection;
	}

	public LoadResult open(ClientSettings settings, FetchOptions options, DialogDisplayer displayer,
			Monitor transports) throws ServerConnectException {
		// The password is unlocked before the connection is created, so a store left locked ends
		// the call with ConnectCancelledException before authenticate is reached.
		PServerConnection connection = new PServerConnection(user, unlockPassword(displayer), host, port,
				path, settings.getConnectionTimeoutMillis(), transports);
		connection.authenticate(options);
		return connection;
	}

	/**
	 * The stored password, unlocking the password store with the master password if needed; an
	 * empty password if none is stored.
	 *
	 * @throws ConnectCancelledException if the store stays locked
	 */
	private String unlockPassword(DialogDisplayer displayer) throws ConnectCancelledException {
		// A profile with no stored entry logs in with an empty password.
		if (password == null) {
			return "";
		}
		try {
			// The displayer lets the store ask for its master password; a null value counts as an
			// empty password.
			String value = password.getValue(new ConnectionFactory(displayer));
			return value != null ? value : "";
		}
		catch (CvsException2 e) {
			// A store that cannot be unlocked is reported as a cancelled connect, not as a refused
			// login.
			throw new ConnectCancelledException();
		}
	}

	public String getUser() {
		return user;
	}

	public String getHost() {
		return host;
	}

	public Integer getPort() {
		return port;
	}

	public String getPath() {
		return path;
	}

	public String getName() {
		return name;
	}

	public ServerType getType() {
		return ServerType.PSERVER;
	}

	public String getPassword() {
		// Null as well while the password store is still locked by its master password.
		if (password == null) {
			return null;
		}
		try {
			// No displayer is passed here, unlike in unlockPassword; any failure reads as null.
			return password.getValue(null);
		}
		catch (CvsException2 e) {
			return null;
		}
	}

	public EntryHandle getPasswordEntry() {
		return password;
	}

	/**
	 * Replaces every field at once; a null name, user, host or path makes validate fail
	 * afterwards.
	 */
	public void update(String name, String user, String host, Integer port, String path, EntryHandle password,
			boolean proxyEnabled) {
		this.name = name;
		this.user = user;
		this.host = host;
		this.port = port;
		this.path = path;
		this.password = password;
		this.proxyEnabled = proxyEnabled;
	}

	public boolean isProxyEnabled() {
		return proxyEnabled;
	}

	public void validate() throws RepositoryException {
		// Port, password and the proxy flag are optional; the other four must be set.
		if (name == null || host == null || user == null || path == null) {
			throw new RepositoryException(RepositoryProfileText.getInvalidCvsLocationMessage());
		}
	}

	public void writeTo(XmlWriter writer) {
		writer.writeString("user", user);
		writer.writeString("host", host);
		// An absent port reads back as null in readFrom, so only a set port is written.
		if (port != null) {
			writer.writeInt("port", port.intValue());
		}
		writer.writeString("path", path);
		writer.writeString("name", name);
		writer.writeBoolean("useProxy", proxyEnabled);
		// The password is written only through a RevisionStore owner; with any other owner it is
		// neither written nor read.
		if (owner instanceof RevisionStore) {
			((RevisionStore) owner).save(writer, "password", password);
		}
	}

	public void readFrom(XmlReader reader) throws XmlParseException {
		// Missing entries read as null; port stays null (the default port) when absent.
		user = Text.normalize(reader.readString("user", (String) null));
		host = Text.normalize(reader.readString("host", (String) null));
		port = reader.readInteger("port", (Integer) null);
		path = Text.normalize(reader.readString("path", (String) null));
		name = Text.normalize(reader.readString("name", (String) null));
		proxyEnabled = reader.readBoolean("useProxy", false);
		// With any other owner the current password entry is kept as it was.
		if (owner instanceof RevisionStore) {
			password = ((RevisionStore) owner).load(reader, "password");
		}
	}
}
