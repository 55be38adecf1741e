/*
 * The settings passed to create are not read, and each call returns a new factory, so every
 * factory opens transports the same way.
 */
package calmelio;

import java.io.IOException;

import com.sshtools.net.SocketTransport;
import com.sshtools.ssh.SshTransport;

/**
 * Opens ssh transports as plain sockets straight to the target host.
 */
public final class DirectTransportFactory implements Monitor {

	public static Monitor create(ConnectionSettings settings) {
		return new DirectTransportFactory();
	}

	private DirectTransportFactory() {
	}

	/**
	 * The timeout is applied with setSoTimeout only after the SocketTransport constructor has
	 * returned.
	 */
	public SshTransport openTransport(String targetHost, int targetPort, int timeout) throws IOException {
		SocketTransport transport = new SocketTransport(targetHost, targetPort);
		transport.setSoTimeout(timeout);
		return transport;
	}
}
