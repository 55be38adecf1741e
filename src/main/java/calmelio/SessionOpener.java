package calmelio;

import java.io.IOException;

import com.sshtools.ssh.ChannelOpenException;
import com.sshtools.ssh.PasswordAuthentication;
import com.sshtools.ssh.SshAuthentication;
import com.sshtools.ssh.SshClient;
import com.sshtools.ssh.SshConnector;
import com.sshtools.ssh.SshException;
import com.sshtools.ssh.SshSession;

/**
 * Opens an ssh session over a transport made by a {@link Monitor}: connects, checks the host key,
 * logs in with password and opens a session channel.
 */
public final class SessionOpener {

	private SessionOpener() {
	}

	/**
	 * @param timeout the read timeout of the transport in milliseconds
	 * @throws IllegalStateException (with the cause) if the session can't be opened or the login
	 *         is refused
	 */
	public static SshSession open(String targetHost, int targetPort, int timeout, ConnectionSettings settings,
			Monitor transports) {
		SshClient client = null;
		try {
			SshConnector connector = SshConnector.createInstance();
			// Set on the connector before connecting, so the check applies to the host key of this
			// connection.
			connector.getContext().setHostKeyVerification(settings.getHostKeyVerification());
			client = connector.connect(transports.openTransport(targetHost, targetPort, timeout), settings.getUser(),
					true);
			PasswordAuthentication authentication = new PasswordAuthentication();
			authentication.setPassword(settings.getPassword());
			// Any result other than COMPLETE, such as a partial or failed login, counts as
			// refused.
			if (client.authenticate(authentication) != SshAuthentication.COMPLETE) {
				throw new IllegalStateException("Wrong password or unknown user.");
			}
			SshSession session = client.openSessionChannel();
			// Cleared so the finally block does not disconnect the client that the returned
			// session runs on.
			client = null;
			return session;
		}
		catch (IOException e) {
			// I/O failures and ssh protocol errors both become IllegalStateException naming host
			// and port.
			throw new IllegalStateException("Could not connect to " + targetHost + ":" + targetPort + ": " + e.getMessage(), e);
		}
		catch (SshException e) {
			throw new IllegalStateException("Could not connect to " + targetHost + ":" + targetPort + ": " + e.getMessage(), e);
		}
		catch (ChannelOpenException e) {
			// A refused session channel names only the host.
			throw new IllegalStateException("Could not open a session on " + targetHost + ": " + e.getMessage(), e);
		}
		finally {
			// A client whose session was not handed out is dropped.
			if (client != null) {
				client.disconnect();
			}
		}
	}
}
