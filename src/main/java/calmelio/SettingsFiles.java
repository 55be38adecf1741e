package calmelio;

import java.io.File;

/**
 * Resolves the files inside the global settings directory. The directory is set once at start-up
 * with {@link #setDirectory(File)}, before any settings class resolves its file.
 */
public final class SettingsFiles {

	/**
	 * Read and written only under the class lock.
	 */
	private static File directory;

	private SettingsFiles() {
	}

	/**
	 * Sets the global settings directory; called by the start-up code.
	 */
	public static synchronized void setDirectory(File settingsDirectory) {
		Checks.requireNonNull(settingsDirectory);
		// A later call replaces the directory for every file resolved afterwards.
		directory = settingsDirectory;
	}

	/**
	 * Returns the global settings directory.
	 *
	 * @throws IllegalStateException when it has not been set yet
	 */
	public static synchronized File directory() {
		if (directory == null) {
			throw new IllegalStateException("The settings directory has not been set");
		}
		return directory;
	}

	/**
	 * Returns the file of the given name inside the settings directory.
	 */
	public static File file(String name) {
		// Resolved on each call, so it throws IllegalStateException while start-up has not set the
		// directory.
		return new File(directory(), name);
	}
}
