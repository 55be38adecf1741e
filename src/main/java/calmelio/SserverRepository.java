package calmelio;

/**
 * An sserver repository profile as stored in the connection preferences (element
 * <code>SserverRepository</code>): name, user, host, optional port, repository path, the
 * password (kept in the encrypted password store) and whether the proxy is used.
 */
public final class SserverRepository implements Repository {
	/**
	 * Used only when it is a RevisionStore, to save and load the password.
	 */
	private final ChangeAware owner;
	private String name;
	private String user;
	private String host;
	private Integer port;
	private String path;
	private EntryHandle password;
	private boolean proxyEnabled;

	/**
	 * @param owner the password store the profile is bound to
	 */
	public SserverRepository(ChangeAware owner) {
		this.owner = owner;
	}

	/**
	 * Connects with the sserver login (see {@link SServerConnection}).
	 */
	public LoadResult open(ClientSettings settings, FetchOptions options, DialogDisplayer displayer,
			Monitor transports) throws ServerConnectException {
		// The password is unlocked before connecting, so a cancelled unlock opens no connection.
		SServerConnection connection = new SServerConnection(user, unlockPassword(displayer), host, port,
				path, settings.getConnectionTimeoutMillis(), transports);
		// The connection is returned only after authenticate returns.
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
		// Without a stored password an empty one is sent.
		if (password == null) {
			return "";
		}
		try {
			// Passes a ConnectionFactory on the displayer; getPassword passes null instead.
			String value = password.getValue(new ConnectionFactory(displayer));
			// A null value counts as no password.
			return value != null ? value : "";
		}
		catch (CvsException2 e) {
			// Any failure to get the value ends the connect as cancelled.
			throw new ConnectCancelledException();
		}
	}

	public String getName() {
		return name;
	}

	public ServerType getType() {
		return ServerType.SSERVER;
	}

	public String getHost() {
		return host;
	}

	public Integer getPort() {
		return port;
	}

	public String getUser() {
		return user;
	}

	public String getPath() {
		return path;
	}

	/**
	 * Null as well while the password store is still locked by its master password.
	 */
	public String getPassword() {
		if (password == null) {
			return null;
		}
		try {
			return password.getValue(null);
		}
		catch (CvsException2 e) {
			// A failure reads as null, the same as no password.
			return null;
		}
	}

	public EntryHandle getPasswordEntry() {
		return password;
	}

	/**
	 * Replaces every field, including setting the password to null.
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
		// Port and password are optional; these four must be set.
		if (name == null || host == null || user == null || path == null) {
			throw new RepositoryException(RepositoryProfileText.getInvalidCvsLocationMessage());
		}
	}

	public void writeTo(XmlWriter writer) throws XmlParseException {
		writer.writeString("name", name);
		writer.writeString("user", user);
		writer.writeString("host", host);
		// Left out when null, so readFrom gets null back and the default port applies.
		if (port != null) {
			writer.writeInt("port", port.intValue());
		}
		writer.writeString("path", path);
		writer.writeBoolean("useProxy", proxyEnabled);
		// With any other owner the password is not written at all.
		if (owner instanceof RevisionStore) {
			((RevisionStore) owner).save(writer, "password", password);
		}
	}

	public void readFrom(XmlReader reader) throws XmlParseException {
		// Missing entries read as null; port stays null (the default port) when absent.
		name = Text.normalize(reader.readString("name", (String) null));
		user = Text.normalize(reader.readString("user", (String) null));
		host = Text.normalize(reader.readString("host", (String) null));
		port = reader.readInteger("port", (Integer) null);
		path = Text.normalize(reader.readString("path", (String) null));
		proxyEnabled = reader.readBoolean("useProxy", false);
		// With another owner the password keeps its previous value.
		if (owner instanceof RevisionStore) {
			password = ((RevisionStore) owner).load(reader, "password");
		}
	}
}
