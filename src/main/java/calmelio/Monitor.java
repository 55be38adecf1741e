package calmelio;

import java.io.IOException;

import com.sshtools.ssh.SshTransport;

/**
 * Opens the transport an ssh connection runs over: a direct socket, or a tunnel through a proxy
 * or VPN.
 */
public interface Monitor {

	/**
	 * Opens a transport to <code>targetHost</code>:<code>targetPort</code>.
	 *
	 * @param timeout the read timeout of the transport in milliseconds; 0 waits for ever
	 */
	SshTransport openTransport(String targetHost, int targetPort, int timeout) throws IOException;
}
