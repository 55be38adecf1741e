package calmelio;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import com.sshtools.net.SocketTransport;
import com.sshtools.ssh.HostKeyVerification;
import com.sshtools.ssh.PasswordAuthentication;
import com.sshtools.ssh.SshAuthentication;
import com.sshtools.ssh.SshClient;
import com.sshtools.ssh.SshConnector;
import com.sshtools.ssh.SshException;
import com.sshtools.ssh.SshSession;
import com.sshtools.ssh.components.SshPublicKey;

/**
 * Opens an ssh connection to the host of a repository profile, logs in with the profile's user
 * and stored password and runs the command of the connection options (<code>cvs server</code>).
 * <p>
 * Host keys are checked against the file <code>ssh-known-hosts</code> in the settings directory:
 * the key of a host seen for the first time is recorded (and logged), a host whose key differs
 * from the recorded one is refused. Nothing is asked interactively.
 */
public final class SshChannelFactory {

	private static final Logger logger = LogFactory.getLogger("sm.ssh");

	private SshChannelFactory() {
	}

	/**
	 * Opens the connection; the returned streams pass through the filters of the fetch options.
	 *
	 * @throws AuthenticationException when no password is stored or the server refuses the login
	 * @throws IllegalStateException (with the cause) when the connection cannot be opened for any
	 *         other reason
	 */
	public static LoadResult open(Repository repository, ClientSettings settings, ConnectionOptions options,
			FetchOptions fetchOptions, DialogDisplayer displayer) throws AuthenticationException {
		// All arguments are checked before anything is opened.
		Checks.requireNonNull(repository);
		Checks.requireNonNull(settings);
		Checks.requireNonNull(options);
		Checks.requireNonNull(fetchOptions);
		Checks.requireNonNull(displayer);

		String host = repository.getHost();
		String user = repository.getUser();
		// The profile's port wins; otherwise the default of the connection options.
		int port = repository.getPort() != null ? repository.getPort().intValue() : options.getDefaultPort();
		String password = repository.getPassword();
		// Checked before any socket is opened, and reported with the configuration error code.
		if (password == null) {
			throw new AuthenticationException("No password is stored for " + user + "@" + host + ".",
					AuthenticationException.CODE_CONFIG);
		}

		SshClient client = null;
		try {
			logger.info("Connecting to " + user + "@" + host + ":" + port);
			SocketTransport transport = new SocketTransport(host, port);
			// Read timeout on the socket, in milliseconds.
			transport.setSoTimeout(settings.getConnectionTimeoutMillis());

			SshConnector connector = SshConnector.createInstance();
			// Set before connect, so the host key is checked during the handshake.
			connector.getContext().setHostKeyVerification(new KnownHosts(SettingsFiles.file("ssh-known-hosts")));
			client = connector.connect(transport, user, true);

			PasswordAuthentication authentication = new PasswordAuthentication();
			authentication.setPassword(password);
			// Any result other than COMPLETE counts as a refused login.
			if (client.authenticate(authentication) != SshAuthentication.COMPLETE) {
				throw new AuthenticationException("Wrong password or unknown user.");
			}

			SshSession session = client.openSessionChannel();
			if (!session.executeCommand(options.getCommand())) {
				// Only the session is closed here; the finally block disconnects the client.
				session.close();
				throw new IllegalStateException("The server refused to run '" + options.getCommand() + "'.");
			}
			Channel channel = new Channel(client, session, fetchOptions);
			// From here the Channel owns the connection, so finally leaves it open and release
			// closes it; if the Channel constructor throws, client is still set and gets
			// disconnected.
			client = null;
			return channel;
		} catch (IOException e) {
			// Connection failures become an IllegalStateException that keeps the cause.
			throw new IllegalStateException("Could not connect to " + host + ":" + port + ": " + e.getMessage(), e);
		} catch (SshException e) {
			throw new IllegalStateException("Could not connect to " + host + ":" + port + ": " + e.getMessage(), e);
		} catch (com.sshtools.ssh.ChannelOpenException e) {
			throw new IllegalStateException("Could not open a session on " + host + ": " + e.getMessage(), e);
		} finally {
			// Only a connection that was not handed out is dropped here.
			if (client != null) {
				client.disconnect();
			}
		}
	}

	/**
	 * The session running the command; releasing it closes the session and the connection.
	 */
	private static final class Channel implements LoadResult {
		private final SshClient client;
		private final SshSession session;
		private final InputStream input;
		private final OutputStream output;

		Channel(SshClient client, SshSession session, FetchOptions fetchOptions) throws IOException {
			this.client = client;
			this.session = session;
			this.input = fetchOptions.wrapInput(session.getInputStream());
			this.output = fetchOptions.wrapOutput(session.getOutputStream());
		}

		public InputStream getInputStream() {
			return input;
		}

		public OutputStream getOutputStream() {
			return output;
		}

		public void release() {
			// The session is closed before the connection under it.
			session.close();
			client.disconnect();
		}
	}

	/**
	 * Host keys by host name, kept as fingerprints in a properties file.
	 */
	static final class KnownHosts implements HostKeyVerification, FingerprintVerifier2 {
		private final File file;

		KnownHosts(File file) {
			this.file = file;
		}

		public boolean verifyHost(String host, SshPublicKey key) throws SshException {
			// The bit length is passed on but not compared.
			return verify(host, key.getBitLength(), key.getFingerprint(), key.getAlgorithm());
		}

		/**
		 * The bit length is not recorded: algorithm and fingerprint identify the key.
		 */
		public synchronized boolean verify(String host, int bitLength, String keyFingerprint, String algorithm) {
			// Algorithm and fingerprint are stored together, so the same fingerprint under another
			// algorithm counts as a changed key.
			String fingerprint = algorithm + " " + keyFingerprint;
			Properties known = new Properties();
			try {
				// A missing file means no host is known yet.
				if (file.isFile()) {
					InputStream in = new FileInputStream(file);
					try {
						known.load(in);
					} finally {
						in.close();
					}
				}
				String recorded = known.getProperty(host);
				if (recorded != null) {
					// Exact string match; any other recorded value refuses the host.
					if (recorded.equals(fingerprint)) {
						return true;
					}
					logger.error("The host key of " + host + " has changed (now " + fingerprint + ", recorded "
							+ recorded + "); connection refused. Remove the entry from " + file + " if the change is expected.");
					return false;
				}
				// A new host is recorded and accepted without asking.
				known.setProperty(host, fingerprint);
				// The whole file is rewritten with every entry.
				OutputStream out = new FileOutputStream(file);
				try {
					known.store(out, "Known ssh host keys");
				} finally {
					out.close();
				}
				logger.warn("Host " + host + " was not known yet; its key " + fingerprint + " has been recorded.");
				return true;
			} catch (IOException e) {
				logger.error("Could not check the known host keys in " + file, e);
				return false;
			}
		}
	}
}
