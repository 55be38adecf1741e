/*
 * Implements Monitor as a factory of ssh transports tunnelled through an HTTP proxy. create checks
 * the proxy host and keeps the host, port and user. Each openTransport call opens a new proxy
 * connection to the target.
 */
package calmelio;

import java.io.IOException;

import com.sshtools.net.HttpProxyTransport;
import com.sshtools.ssh.SshTransport;

/**
 * Opens ssh transports through an HTTP proxy (CONNECT), optionally naming a proxy user.
 */
public final class HttpTransportFactory implements Monitor {

	public static Monitor create(String proxyHost, int proxyPort, String user, ConnectionSettings settings) {
		Checks.requireNonNull((Object) proxyHost);
		return new HttpTransportFactory(proxyHost, proxyPort, user);
	}

	private final String proxyHost;
	private final int proxyPort;
	private final String user;

	private HttpTransportFactory(String proxyHost, int proxyPort, String user) {
		this.proxyHost = proxyHost;
		this.proxyPort = proxyPort;
		this.user = user;
	}

	public SshTransport openTransport(String targetHost, int targetPort, int timeout) throws IOException {
		// The proxy user is normalized before use, and no proxy password is given.
		HttpProxyTransport transport = HttpProxyTransport.connectViaProxy(targetHost, targetPort, proxyHost,
				proxyPort, Text.normalize(user), null, "CalmeLio");
		// The timeout is set on the transport only after the connection through the proxy is open.
		transport.setSoTimeout(timeout);
		return transport;
	}
}
