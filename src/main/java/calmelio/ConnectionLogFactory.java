/*
 * Hands out progress trackers that record a connection's traffic into a pair of files,
 * "<name>.out" and "<name>.in", when connection logging is enabled in the check-in manager's
 * settings. Otherwise, or on any setup error, it returns the shared null tracker. The log
 * directory is wiped once per factory instance and then re-created on each request. Names are
 * reserved in openNames so that concurrent logs never share files. A name is released only through
 * releaseName. The factory passes itself and the name to StreamPair.
 */
package calmelio;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;

public final class ConnectionLogFactory implements ProgressFactory {
	private static final ComponentLogger logger = LogFactory.getLogger("sm.connection.log");
	private final Set openNames = new HashSet();
	private final AppFrame host;
	private File logDirectory;

	public ConnectionLogFactory(AppFrame host) {
		this.host = host;
	}

	/**
	 * Logging is checked on every call, so toggling the setting takes effect for the next tracker.
	 */
	public ProgressTracker createTracker(DialogDisplayer dialogContext) {
		if (!this.host.getCheckinManager().getConnectionSettings().isLoggingEnabled()) {
			return NullProgressTracker.instance();
		}
		File logDir;
		try {
			logDir = getLogDirectory();
		} catch (IOException e) {
			reportError(e, dialogContext);
			return NullProgressTracker.instance();
		}
		// The name is reserved before the files are opened, so a failure below must release it
		// again.
		String name = allocateName();
		OutputStream out = null;
		try {
			out = new BufferedOutputStream(new FileOutputStream(new File(logDir,
					new StringBuffer().append(name).append(".out").toString())));

			BufferedOutputStream in = new BufferedOutputStream(new FileOutputStream(new File(logDir,
					new StringBuffer().append(name).append(".in").toString())));

			return new StreamPair(in, out, this, name);
		} catch (FileNotFoundException e) {
			reportError(e, dialogContext);
			// The ".out" stream is opened first, so it may already be open when creating ".in"
			// fails and has to be closed here.
			if (out != null) {
				try {
					out.close();
				} catch (IOException ex) {
					logger.error("", ex);
				}
			}
			releaseName(name);
		}
		return NullProgressTracker.instance();
	}

	synchronized void releaseName(String name) {
		this.openNames.remove(name);
	}

	private void reportError(IOException e, DialogDisplayer dialogContext) {
		logger.error("", e);
		Dialogs.showError("Setup Connection Log", "Could not initialize the connection log.",
				new StringBuffer().append("Details:\n").append(e.getMessage()).toString(),
				dialogContext);
	}

	private synchronized File getLogDirectory() throws IOException {
		if (this.logDirectory == null) {
			File dir = AppDirectories.getSubdirectory("connection-logs");

			// Only the first call deletes the directory, which clears logs left by earlier
			// sessions; later calls keep logs already written.
			FileUtils.deleteRecursively(dir);

			this.logDirectory = dir;
		}
		// Runs on every call, so the directory is restored if it was removed after the first call.
		FileUtils.createDirectory(this.logDirectory);

		return this.logDirectory;
	}

	/**
	 * Tries "connection-log", then "connection-log2", "connection-log3" and so on. For example,
	 * with the first two in use, it reserves and returns "connection-log3".
	 */
	private synchronized String allocateName() {
		int i = 1;

		for (;;) {
			String prefix = "connection-log";
			String name;
			if (i > 1) {
				name = new StringBuffer().append(prefix).append(i).toString();
			} else {
				name = prefix;
			}

			if (!this.openNames.contains(name)) {
				this.openNames.add(name);
				return name;
			}
			i++;
		}
	}
}
