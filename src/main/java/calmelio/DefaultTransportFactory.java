package calmelio;

/**
 * The transports of a proxy configuration whose type has no proxy of its own (direct): the proxy
 * host, port and credentials don't apply, the connection is made straight to the target.
 */
public final class DefaultTransportFactory {

	private DefaultTransportFactory() {
	}

	public static Monitor create(String proxyHost, int proxyPort, String user, String password,
			ConnectionSettings settings) {
		// Proxy host, port, user and password are ignored; only the settings reach the direct
		// transport.
		return DirectTransportFactory.create(settings);
	}
}
