package calmelio;

import java.io.IOException;

import com.sshtools.ssh.PasswordAuthentication;
import com.sshtools.ssh.SshAuthentication;
import com.sshtools.ssh.SshClient;
import com.sshtools.ssh.SshConnector;
import com.sshtools.ssh.SshException;

/**
 * Opens the ssh connection of a {@link CacheEntry}: transport, host key check and password
 * login, as described by the entry's key.
 */
final class CacheLoader {
	private static final Logger logger = LogFactory.getLogger("sm.ssh");

	/**
	 * @param provider the provider the entries belong to
	 * @param displayer the displayer of the provider's requests
	 */
	CacheLoader(CachingResourceProvider provider, DialogDisplayer displayer) {
	}

	/**
	 * @throws RefusedLoginException if no password is known or the login is refused
	 */
	SshClient connect(CacheKey2 key) throws IOException, SshException, RepositoryException {
		// Checked before any network activity, so no connection is opened without a password.
		if (key.getPassword() == null) {
			throw new RefusedLoginException("No password is stored for " + key.getUser() + "@" + key.getHost() + ".",
					AuthenticationException.CODE_CONFIG);
		}
		// Without a factory in the key, a direct transport is used.
		Monitor transports = key.getTransports() != null ? key.getTransports() : DirectTransportFactory.create(key);
		// The password is left out of the log.
		logger.info("Connecting to " + key.getUser() + "@" + key.getHost() + ":" + key.getPortOrDefault());
		SshConnector connector = SshConnector.createInstance();
		// Set before connecting so the host key is checked during the handshake.
		connector.getContext().setHostKeyVerification(key.getHostKeyVerification());
		SshClient client = connector.connect(
				transports.openTransport(key.getHost(), key.getPortOrDefault(), key.getConnectTimeout()), key.getUser(),
				true);
		PasswordAuthentication authentication = new PasswordAuthentication();
		authentication.setPassword(key.getPassword());
		// Any result but COMPLETE counts as refused; the client is disconnected first so the
		// connection does not stay open.
		if (client.authenticate(authentication) != SshAuthentication.COMPLETE) {
			client.disconnect();
			throw new RefusedLoginException("Wrong password or unknown user.", AuthenticationException.CODE_SERVER);
		}
		return client;
	}
}
