package calmelio;

/**
 * Watches the output of a <code>status</code> request and notes whether any file has local
 * changes (added, removed, modified or in conflict).
 */
final class ModifiedStatusFilter implements ValueSubscription, ChangeListener2 {
	private static final String STATUS = "Status: ";
	private static final String[] LOCAL_CHANGES = {
		"Locally Modified", "Locally Added", "Locally Removed", "Needs Merge",
		"Unresolved Conflict", "File had conflicts on merge"
	};

	private boolean modified;

	public void subscribe(CommandArguments arguments) {
		arguments.addListener(this);
	}

	public void unsubscribe(CommandArguments arguments) {
		arguments.removeListener(this);
	}

	/** Reads the "File: name Status: state" lines of the status output. */
	public void setSelection(String line, boolean error, boolean replace) {
		// Error lines and lines not starting with "File: " are ignored.
		if (error || !line.startsWith("File: ")) {
			return;
		}
		int status = line.indexOf(STATUS);
		if (status < 0) {
			return;
		}
		// For example, "File: a.c   Status: Locally Modified" gives "Locally Modified" once
		// trimmed.
		String state = line.substring(status + STATUS.length()).trim();
		for (int i = 0; i < LOCAL_CHANGES.length; i++) {
			// The match is exact and case-sensitive.
			if (state.equals(LOCAL_CHANGES[i])) {
				// Once set, the flag stays true; nothing resets it.
				modified = true;
			}
		}
	}

	/** Whether a file with local changes was reported. */
	public boolean isModified() {
		return modified;
	}
}
