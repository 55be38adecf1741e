package calmelio;

import java.io.File;

/**
 * Directories the application writes to besides its settings files. The settings directory is
 * set once at start-up by {@link AppLauncher}.
 */
public final class AppDirectories {

	/**
	 * Null until the start-up code sets it. It is guarded by the class lock, like its readers.
	 */
	private static File settingsDirectory;

	private AppDirectories() {
	}

	/**
	 * Sets the settings directory the subdirectories are created in; called by the start-up code.
	 */
	static synchronized void setSettingsDirectory(File directory) {
		settingsDirectory = (File) Checks.requireNonNull(directory);
	}

	/**
	 * The named subdirectory of the settings directory, created if it does not exist yet.
	 *
	 * @throws IllegalStateException when the settings directory has not been set yet
	 */
	public static synchronized File getSubdirectory(String name) {
		Checks.requireNonNull(name);
		if (settingsDirectory == null) {
			throw new IllegalStateException("The settings directory has not been set");
		}
		File dir = new File(settingsDirectory, name);
		// The result of mkdirs is ignored: the directory is returned even if it could not be
		// created, and the failure only shows when it is written to.
		dir.mkdirs();
		return dir;
	}

	/**
	 * The directory for temporary files (the system's temporary directory).
	 */
	public static File getTempDirectory() {
		return new File(System.getProperty("java.io.tmpdir"));
	}
}
