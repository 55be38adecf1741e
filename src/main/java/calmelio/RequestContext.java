package calmelio;

/**
 * An ssh connection profile: user, host, optional port and repository path, the password store
 * it is bound to and the provider that keeps its ssh connection open between commands. Stored in
 * the connection preferences as element <code>SSH2Repository</code>.
 */
public final class RequestContext implements Settings, Repository {
	private final ChangeAware owner;
	private String user;
	private String host;
	private String path;
	private Integer port;
	private CachingResourceProvider resourceProvider;
	private String name;
	private EntryHandle password;
	private boolean proxyEnabled;

	/**
	 * @param owner the password store the profile is bound to
	 */
	public RequestContext(ChangeAware owner) {
		// Only a RevisionStore owner saves and loads the password. With any other owner, the
		// password is neither written nor read.
		this.owner = owner;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	/** The repository directory on the server. */
	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	/** The ssh port, or <code>null</code> for the default port. */
	public Integer getPort() {
		return port;
	}

	public void setPort(Integer port) {
		this.port = port;
	}

	/** Sets the provider that opens (and caches) the ssh connections of this profile. */
	public void setResourceProvider(CachingResourceProvider resourceProvider) {
		this.resourceProvider = resourceProvider;
	}

	public String getName() {
		return name;
	}

	public ServerType getType() {
		// Always ext: profiles of this class connect over ssh.
		return ServerType.EXT;
	}

	public String getPassword() {
		// Null as well while the password store is still locked by its master password.
		if (password == null) {
			return null;
		}
		try {
			// With no monitor the master password can't be asked. Any CvsException2 yields null,
			// the same as no stored password.
			return password.getValue(null);
		}
		catch (CvsException2 e) {
			return null;
		}
	}

	/**
	 * The password, unlocking the password store with the master password asked through the
	 * monitor if needed; null if none is stored.
	 */
	public String getPassword(ProgressMonitor monitor) throws CvsException2 {
		return password == null ? null : password.getValue(monitor);
	}

	/**
	 * Runs <code>cvs server</code> over the profile's ssh connection, which the resource provider
	 * keeps open between commands when the connection cache is on.
	 */
	public LoadResult open(ClientSettings settings, FetchOptions options, DialogDisplayer displayer,
			Monitor transports) throws ServerConnectException {
		// The provider is kept in the field, so later opens reuse it.
		resourceProvider = CachingResourceProvider.orDefault(resourceProvider);
		try {
			return resourceProvider.load(this, settings, options, displayer, transports);
		}
		catch (RefusedLoginException e) {
			// Rethrown with the refusal's code, so callers can tell a refused login from an
			// unreachable server.
			throw new AuthenticationException(e.getMessage(), e.getCode());
		}
		catch (RepositoryException e) {
			// Without a message, the host names the failure, e.g. host "cvs" gives "Could not
			// connect to cvs.".
			throw new ServerConnectException(e.getMessage() != null ? e.getMessage()
					: "Could not connect to " + host + ".", e);
		}
	}

	public EntryHandle getPasswordEntry() {
		return password;
	}

	/**
	 * Replaces every edited field, including a null password handle for none. The resource
	 * provider is left as it was.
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
		// Port, password and proxy are optional; name, host, user and path must be set.
		if (name == null || host == null || user == null || path == null) {
			throw new RepositoryException(RepositoryProfileText.getInvalidCvsLocationMessage());
		}
	}

	public void writeTo(XmlWriter writer) {
		writer.writeString("user", user);
		writer.writeString("host", host);
		// An absent port is not written, so it reads back as null, the default port.
		if (port != null) {
			writer.writeInt("port", port.intValue());
		}
		writer.writeString("path", path);
		writer.writeString("name", name);
		writer.writeBoolean("useProxy", proxyEnabled);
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
		// A missing useProxy reads as false.
		proxyEnabled = reader.readBoolean("useProxy", false);
		if (owner instanceof RevisionStore) {
			password = ((RevisionStore) owner).load(reader, "password");
		}
	}
}
