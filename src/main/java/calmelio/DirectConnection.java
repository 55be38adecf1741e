package calmelio;

import java.io.IOException;

import com.sshtools.net.SocketTransport;
import com.sshtools.ssh.SshTransport;

/**
 * The transport of a connection without proxy: a plain socket to the server.
 */
public final class DirectConnection implements Monitor {

	/**
	 * One shared instance serves every method, as it holds no state.
	 */
	private static final DirectConnection INSTANCE = new DirectConnection();

	/**
	 * The direct transport for connections of <code>method</code>; the method makes no difference
	 * for a plain socket.
	 */
	public static Monitor forMethod(ConnectionOptions method) {
		Checks.requireNonNull(method);
		return INSTANCE;
	}

	private DirectConnection() {
	}

	public SshTransport openTransport(String targetHost, int targetPort, int timeout)
			throws IOException {
		SocketTransport transport = new SocketTransport(targetHost, targetPort);
		// The timeout is set as the socket timeout of the newly opened socket.
		transport.setSoTimeout(timeout);
		return transport;
	}
}
