package calmelio;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import com.sshtools.ssh.SshClient;
import com.sshtools.ssh.SshException;

/**
 * An ssh connection shared by the servers of one {@link CachingResourceProvider}. It is opened
 * when first needed and, once no server uses it any more, closed at once or after the delayed
 * close timeout of its key.
 */
final class CacheEntry implements Connectable {
	/** Told when a connection of any entry opens or closes. */
	private static final List observers = new ArrayList();

	private final CacheKey2 key;
	private final CacheLoader loader;
	private final Timer timer;
	private SshClient client;
	private int users;
	private TimerTask pendingClose;
	private boolean closed;

	CacheEntry(CacheKey2 key, CacheLoader loader, Timer timer) {
		this.key = key;
		this.loader = loader;
		this.timer = timer;
	}

	/** Registers an observer of all entries' connections. */
	static void addObserver(ConnectionObserver observer) {
		synchronized (observers) {
			observers.add(Checks.requireNonNull(observer));
		}
	}

	/** Opens the connection ahead of the commands; it closes as after a command. */
	public void connect() {
		try {
			acquire();
			// Acquiring and releasing at once brings users back to zero, so the close timeout
			// applies just as after a command.
			release();
		} catch (Exception e) {
			Checks.logException(e);
		}
	}

	CacheKey2 getKey() {
		return key;
	}

	/**
	 * The login the connection of the entry is made with.
	 */
	static ConnectionSettings getSettings(CacheEntry entry) {
		return entry.key;
	}

	/**
	 * Checks the host keys of the entry's connection: against the known hosts of the settings
	 * directory.
	 */
	static FingerprintVerifier2 getVerifier(CacheEntry entry) {
		// The entry is not used here; every entry checks against the same known-hosts file.
		return new SshChannelFactory.KnownHosts(SettingsFiles.file("ssh-known-hosts"));
	}

	/**
	 * Closes the connection and stops the timer; the entry can't be used afterwards.
	 */
	static void close(CacheEntry entry) {
		// This holds the entry's lock, so no acquire or release runs in between. Once closed,
		// release schedules nothing on the cancelled timer.
		synchronized (entry) {
			entry.closed = true;
			entry.cancelPendingClose();
			entry.disconnect();
			entry.timer.cancel();
		}
	}

	/**
	 * The open connection, connecting first if there is none. Each call must be followed by a
	 * {@link #release()}.
	 */
	synchronized SshClient acquire() throws IOException, SshException, RepositoryException {
		if (closed) {
			throw new IllegalStateException("The connection cache is closed");
		}
		// A new user cancels a scheduled close, so the idle connection is reused.
		cancelPendingClose();
		// A dropped connection is replaced, not handed out.
		if (client != null && !client.isConnected()) {
			client = null;
		}
		if (client == null) {
			client = loader.connect(key);
			// Observers are told while this entry's lock is held.
			tell(true);
		}
		// Counted only after connect succeeds, so a connect that throws owes no release.
		users++;
		return client;
	}

	/**
	 * Gives the connection back; the last user closes it, at once or after the delay.
	 */
	synchronized void release() {
		users--;
		// A closed entry returns here, since its timer is cancelled and Timer.schedule would
		// throw.
		if (users > 0 || closed) {
			return;
		}
		// Null closes at once. Otherwise the value is the delay in milliseconds, as Timer.schedule
		// takes it.
		final Integer delay = key.getCloseTimeout();
		if (delay == null) {
			disconnect();
			return;
		}
		pendingClose = new TimerTask() {
			public void run() {
				closeIdle(this);
			}
		};
		timer.schedule(pendingClose, delay.longValue());
	}

	private synchronized void closeIdle(TimerTask task) {
		// A task cancelled after it started does nothing.
		if (pendingClose == task && users == 0) {
			pendingClose = null;
			disconnect();
		}
	}

	private void cancelPendingClose() {
		if (pendingClose != null) {
			pendingClose.cancel();
			pendingClose = null;
		}
	}

	private void disconnect() {
		if (client != null) {
			client.disconnect();
			client = null;
			tell(false);
		}
	}

	private static void tell(boolean connected) {
		List copy;
		synchronized (observers) {
			// Observers are called on a copy, outside the list's lock, so one may register another
			// during the calls.
			copy = new ArrayList(observers);
		}
		for (Iterator it = copy.iterator(); it.hasNext();) {
			ConnectionObserver observer = (ConnectionObserver) it.next();
			if (connected) {
				observer.onConnect();
			} else {
				observer.onDisconnect();
			}
		}
	}
}
