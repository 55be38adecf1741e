package calmelio;

import java.io.File;

/**
 * The directory a wizard works on, chosen while the wizard runs; <b>null</b> until it is chosen.
 */
final class ProjectRoot {
	private File directory;

	File getDirectory() {
		// Null until chosen; callers must handle that.
		return directory;
	}

	void setDirectory(File directory) {
		this.directory = directory;
	}
}
