package calmelio;

/**
 * A pserver repository profile as stored in the connection preferences (element
 * <code>PserverRepository</code>): user, host, optional port and repository path. Connections
 * are opened with a plain socket and the pserver login (see {@link PServerConnection}).
 */
public final class PServerMethod implements Content {
	private final ChangeAware owner;
	private String user;
	private String host;
	private String path;
	private Integer port;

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
		PServerConnection connection = new PServerConnection(user, password, host, port, path,
				timeoutMillis);
		connection.authenticate(fetchOptions);
		return connection;
	}

	public void writeTo(XmlWriter writer) {
		writer.writeString("user", user);
		writer.writeString("host", host);
		if (port != null) {
			writer.writeInt("port", port.intValue());
		}
		writer.writeString("path", path);
	}

	public void readFrom(XmlReader reader) throws XmlParseException {
		// Missing entries read as null; port stays null (the default port) when absent.
		user = Text.normalize(reader.readString("user", (String) null));
		host = Text.normalize(reader.readString("host", (String) null));
		port = reader.readInteger("port", (Integer) null);
		path = Text.normalize(reader.readString("path", (String) null));
	}
}
