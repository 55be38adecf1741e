/*
 * Makes Monitor instances that reach an ssh target through a SOCKS 5 proxy: create checks the
 * proxy host and keeps the proxy details, and each openTransport call connects a new proxied
 * transport for one target host and port.
 */
package calmelio;

import java.io.IOException;

import com.sshtools.net.SocksProxyTransport;
import com.sshtools.ssh.SshTransport;

/**
 * Opens ssh transports through a SOCKS 5 proxy, logging in to the proxy if a user is given.
 */
public final class SocksTransportFactory implements Monitor {

	public static Monitor create(String proxyHost, int proxyPort, String user, String password,
			ConnectionSettings settings) {
		Checks.requireNonNull((Object) proxyHost);
		return new SocksTransportFactory(proxyHost, proxyPort, user, password);
	}

	private final String proxyHost;
	private final int proxyPort;
	private final String user;
	private final String password;

	private SocksTransportFactory(String proxyHost, int proxyPort, String user, String password) {
		this.proxyHost = proxyHost;
		this.proxyPort = proxyPort;
		this.user = user;
		this.password = password;
	}

	public SshTransport openTransport(String targetHost, int targetPort, int timeout) throws IOException {
		SocksProxyTransport transport = SocksProxyTransport.connectViaSocks5Proxy(targetHost, targetPort,
				proxyHost, proxyPort, Text.normalize(user), Text.normalize(password));
		// The timeout arrives in milliseconds from SessionOpener and bounds each blocking read on
		// the proxied socket.
		transport.setSoTimeout(timeout);
		return transport;
	}
}
