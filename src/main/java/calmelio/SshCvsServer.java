package calmelio;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.sshtools.ssh.ChannelOpenException;
import com.sshtools.ssh.SshClient;
import com.sshtools.ssh.SshException;
import com.sshtools.ssh.SshSession;

/**
 * A <code>cvs server</code> run in a session of a cached ssh connection.
 */
final class SshCvsServer implements LoadResult {
	private final CacheEntry cache;
	private SshSession session;
	private InputStream input;
	private OutputStream output;
	private boolean released;

	SshCvsServer(CacheEntry cache) {
		this.cache = cache;
	}

	/**
	 * Opens the session and starts the server. Its streams are handed out as they are: the
	 * connection streams pass them through the filters of the options.
	 */
	void start() throws RepositoryException {
		final SshClient client;
		try {
			// A failure here releases nothing, since no connection was acquired.
			client = cache.acquire();
		}
		catch (IOException e) {
			throw new RepositoryException(e.getMessage());
		}
		catch (SshException e) {
			throw new RepositoryException(e.getMessage());
		}
		try {
			session = client.openSessionChannel();
			// Always the default command, not the options of a profile.
			if (!session.executeCommand(ConnectionOptions.DEFAULT.getCommand())) {
				throw new RepositoryException("The server refused to run '" + ConnectionOptions.DEFAULT.getCommand() + "'.");
			}
			input = session.getInputStream();
			output = session.getOutputStream();
			// The session streams are handed out unfiltered.
			return;
		}
		catch (SshException e) {
			// Every failure after acquire releases, so the connection goes back to the cache.
			release();
			throw new RepositoryException(e.getMessage());
		}
		catch (ChannelOpenException e) {
			release();
			throw new RepositoryException(e.getMessage());
		}
		catch (IOException e) {
			release();
			throw new RepositoryException(e.getMessage());
		}
		catch (RepositoryException e) {
			release();
			throw e;
		}
	}

	public InputStream getInputStream() {
		return input;
	}

	public OutputStream getOutputStream() {
		return output;
	}

	/**
	 * Closes the session and gives the connection back to the cache.
	 */
	public void release() {
		// Repeated calls do nothing, so the connection goes back to the cache only once.
		if (released) {
			return;
		}
		released = true;
		// Null when opening the session failed.
		if (session != null) {
			session.close();
			session = null;
		}
		cache.release();
	}
}
