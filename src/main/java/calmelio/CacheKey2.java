package calmelio;

import com.sshtools.ssh.HostKeyVerification;

/**
 * Everything an ssh connection of a {@link CachingResourceProvider} depends on. A cached
 * connection is reused only while the key of a new request {@link #matches(CacheKey2) matches}
 * the key it was opened with.
 */
final class CacheKey2 implements ConnectionSettings {
	private final String host;
	private final String path;
	private final String user;
	private final int connectTimeout;
	private final String password;
	private final Integer port;
	private final boolean useProxy;
	private final Integer closeTimeout;
	private final Monitor transports;

	/**
	 * @param connectTimeout the read timeout of the transport in milliseconds
	 * @param port the ssh port, null for the default port
	 * @param closeTimeout how long an unused connection is kept open in milliseconds, null to
	 *        close it at once
	 * @param transports opens the transport (direct or through a proxy)
	 */
	CacheKey2(String host, String path, String user, int connectTimeout, String password, Integer port,
			boolean useProxy, Integer closeTimeout, Monitor transports) {
		this.host = host;
		this.path = path;
		this.user = user;
		this.connectTimeout = connectTimeout;
		this.password = password;
		this.port = port;
		this.useProxy = useProxy;
		this.closeTimeout = closeTimeout;
		this.transports = transports;
	}

	public String getHost() {
		return host;
	}

	public String getPath() {
		return path;
	}

	public String getUser() {
		return user;
	}

	public String getPassword() {
		return password;
	}

	/**
	 * Host keys are checked against the known hosts of the settings directory.
	 */
	public HostKeyVerification getHostKeyVerification() {
		// A new verification is made on each call from the known hosts file in the settings
		// directory.
		return new SshChannelFactory.KnownHosts(SettingsFiles.file("ssh-known-hosts"));
	}

	int getConnectTimeout() {
		return connectTimeout;
	}

	/** The port to connect to; the ssh default if none is set. */
	int getPortOrDefault() {
		// A null port means the default port of ConnectionOptions.DEFAULT.
		return port != null ? port.intValue() : ConnectionOptions.DEFAULT.getDefaultPort();
	}

	Integer getCloseTimeout() {
		return closeTimeout;
	}

	Monitor getTransports() {
		return transports;
	}

	/**
	 * True if a connection opened for this key serves the other key as well. The transport
	 * factory is compared by identity.
	 */
	boolean matches(CacheKey2 other) {
		// Every setting counts, the password included; the same settings with another transport
		// factory instance still open a new connection.
		return Comparison.equal(host, other.host) && Comparison.equal(path, other.path)
				&& Comparison.equal(user, other.user) && connectTimeout == other.connectTimeout
				&& Comparison.equal(password, other.password) && Comparison.equal(port, other.port)
				&& useProxy == other.useProxy && Comparison.equal(closeTimeout, other.closeTimeout)
				&& transports == other.transports;
	}
}
