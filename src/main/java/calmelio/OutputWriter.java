package calmelio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Receives the directories of a released working copy; a release keeps its local files, so it
 * only records which directories were released.
 */
final class OutputWriter implements ArgumentWriter {
	private final RepositoryContext context;
	private final List directories = new ArrayList();
	private boolean finished;

	OutputWriter(RepositoryContext context) {
		this.context = (RepositoryContext) Checks.requireNonNull(context);
	}

	public void addDirectory(CvsPathRoot directory) {
		// Only directories are recorded.
		directories.add(directory);
	}

	/**
	 * A release keeps local files, so files are ignored.
	 */
	public void addFile(RepositoryPath file, CvsEntry entry, boolean exists) {
	}

	/** Ends the output; no directory is added afterwards. */
	void finish() {
		finished = true;
	}

	List getDirectories() {
		// A read-only view backed by the list, so it also shows directories added later.
		return Collections.unmodifiableList(directories);
	}

	boolean isFinished() {
		return finished;
	}
}
