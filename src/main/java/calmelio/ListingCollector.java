/*
 * Lists the session's directory and passes each entry's name and directory flag to the callback,
 * which fills the returned list and checks for cancellation, so a cancelled listing throws from
 * inside the loop.
 */
package calmelio;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the entries of the session's repository directory and hands each to the callback.
 */
final class ListingCollector {
	private final ListingSession session;
	private final ListingCallback callback;

	ListingCollector(ListingSession session, ListingCallback callback) {
		this.session = (ListingSession) Checks.requireNonNull(session);
		this.callback = (ListingCallback) Checks.requireNonNull(callback);
	}

	List collect() throws ListingException {
		File[] files = session.getDirectory().listFiles();
		// listFiles gives null when the path is not a readable directory, so this is reported as
		// an error rather than as an empty listing.
		if (files == null) {
			throw new ListingException("Could not list " + session.getDirectory() + ".");
		}
		List entries = new ArrayList();
		for (int i = 0; i < files.length; i++) {
			callback.entryFound(files[i].getName(), files[i].isDirectory(), entries);
		}
		return entries;
	}
}
