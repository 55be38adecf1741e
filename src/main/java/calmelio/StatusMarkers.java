package calmelio;

import java.io.File;

/**
 * Reads the output of a <code>status</code> request and sets the state of each reported file on
 * the file markers. The server names the directory it works on in its ": Examining " messages,
 * relative to the working directory, then reports "File: name Status: state" for each file.
 */
final class StatusMarkers implements ChangeListener2 {
	private static final String EXAMINING = ": Examining ";
	private static final String FILE = "File: ";
	private static final String STATUS = "Status: ";

	private final FileMarkers markers;
	private final File directory;
	/**
	 * The directory of the files reported next; it starts at the working directory.
	 */
	private File current;

	/**
	 * @param markers receives the states
	 * @param directory the working directory the command runs in
	 */
	StatusMarkers(FileMarkers markers, File directory) {
		this.markers = (FileMarkers) Checks.requireNonNull(markers);
		this.directory = (File) Checks.requireNonNull(directory);
		this.current = directory;
	}

	public void setSelection(String line, boolean error, boolean replace) {
		// This is checked before the error flag, so an Examining line sets the directory even when
		// it arrives as error output.
		int examining = line.indexOf(EXAMINING);
		if (examining >= 0) {
			String name = line.substring(examining + EXAMINING.length()).trim();
			// "." is the working directory itself; any other name resolves below it, e.g.
			// "src/lib" gives directory/src/lib.
			current = name.equals(".") ? directory : new File(directory, name);
			return;
		}
		if (error || !line.startsWith(FILE)) {
			return;
		}
		int status = line.indexOf(STATUS);
		if (status < 0) {
			return;
		}
		// The name lies between the two markers, e.g. "File: a.txt  Status: Up-to-date" gives
		// a.txt and Up-to-date.
		String name = line.substring(FILE.length(), status).trim();
		RevisionId state = toState(line.substring(status + STATUS.length()).trim());
		if (state != null) {
			// A status without a state leaves the file's marker as it was.
			markers.setState(new File(current, name), state);
		}
	}

	/**
	 * The state of a file as the repository sees it, <code>null</code> for a status that says
	 * nothing about the repository's revision.
	 */
	private static RevisionId toState(String status) {
		// A merge also needs the newer repository revision, so it maps to the same state as a
		// patch.
		if (status.equals("Needs Patch") || status.equals("Needs Merge")) {
			return RevisionId.NEEDS_PATCH;
		}
		if (status.equals("Needs Checkout")) {
			return RevisionId.NEEDS_CHECKOUT;
		}
		// Local edits, removals and conflicts say nothing newer is in the repository.
		if (status.equals("Up-to-date") || status.equals("Locally Modified")
				|| status.equals("Locally Removed") || status.equals("Unresolved Conflict")
				|| status.equals("File had conflicts on merge")) {
			return RevisionId.UP_TO_DATE;
		}
		return null;
	}
}
