package calmelio;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Where the settings live: read from a properties file and from the system property of the same
 * name. The system property wins over the file. A relative path in the file is taken relative to
 * the file's directory.
 */
public final class HomeDirSettings {

	private final File propertiesFile;
	private final String propertyName;
	private final File home;
	private final String source;
	private IOException readError;

	/**
	 * Reads the home directory setting at once; an unreadable file counts as not set (see
	 * {@link #getReadError()}).
	 */
	public HomeDirSettings(File propertiesFile, String propertyName) {
		this.propertiesFile = (File) Checks.requireNonNull(propertiesFile);
		this.propertyName = (String) Checks.requireNonNull(propertyName);

		// The system property is checked first so that it wins. When it is set, the file is not
		// read at all and readError stays null.
		String value = System.getProperty(propertyName);
		if (isSet(value)) {
			// A relative value here stays relative to the working directory, unlike a value from
			// the file.
			this.home = new File(value.trim());
			this.source = "system property " + propertyName;
			return;
		}

		value = readFromFile();
		if (isSet(value)) {
			File dir = new File(value.trim());
			if (!dir.isAbsolute()) {
				// getAbsoluteFile is needed because a bare file name such as "home.properties" has
				// no parent and would give null.
				dir = new File(propertiesFile.getAbsoluteFile().getParentFile(), value.trim());
			}
			this.home = dir;
			this.source = propertiesFile.getPath();
		} else {
			this.home = null;
			this.source = null;
		}
	}

	/**
	 * Where the home directory setting came from (the system property or the file), or null when
	 * none is configured.
	 */
	public String getSource() {
		return source;
	}

	/**
	 * The error that prevented reading the properties file, or null.
	 */
	public IOException getReadError() {
		return readError;
	}

	/**
	 * The given paths with the settings directory replaced by the configured home directory; the
	 * paths themselves when no home directory is configured.
	 */
	public AppPaths apply(AppPaths paths) {
		Checks.requireNonNull(paths);
		if (home == null) {
			return paths;
		}
		// Made absolute so later use does not depend on the working directory.
		return paths.withConfigDir(home.getAbsoluteFile());
	}

	private String readFromFile() {
		// A missing file counts as not set, not as an error, so readError stays null.
		if (!propertiesFile.isFile()) {
			return null;
		}
		Properties properties = new Properties();
		InputStream input = null;
		try {
			input = new FileInputStream(propertiesFile);
			properties.load(input);
		} catch (IOException e) {
			// An unreadable file counts as not set; the error is kept for getReadError.
			readError = e;
			return null;
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					// the properties are read already
				}
			}
		}
		return properties.getProperty(propertyName);
	}

	private static boolean isSet(String value) {
		// A blank or whitespace-only value counts as not set, so "  " falls through to the file.
		return value != null && value.trim().length() > 0;
	}
}
