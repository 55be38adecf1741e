package calmelio;

import java.util.List;

/**
 * Takes each entry a {@link ListingCollector} finds: the name of a subdirectory, or of a file
 * without the ",v" of its RCS file.
 */
final class ListingCallback {
	private final ListingSession session;

	ListingCallback(ListingSession session) {
		this.session = (ListingSession) Checks.requireNonNull(session);
	}

	void entryFound(String name, boolean directory, List entries) throws ListingException {
		// Checked for each entry, so a cancel stops the listing midway.
		session.check();
		// Files are kept only as RCS files, e.g. "Main.java,v" becomes "Main.java"; other files
		// are dropped.
		if (!directory && name.endsWith(",v")) {
			entries.add(name.substring(0, name.length() - 2));
		} else if (directory) {
			entries.add(name);
		}
	}
}
