package calmelio;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Set;

/**
 * Reports settings files that could not be loaded. The caller goes on with default settings.
 */
public final class ConfigRecovery {

	private ConfigRecovery() {
	}

	/**
	 * Logs the failure and records the file in the given set of bad files, so the application
	 * can tell the user (or stop) instead of overwriting the file with defaults unnoticed.
	 */
	public static void recover(Exception e, File file, Logger logger, Set badFiles) {
		// The cause is passed along, so the stack trace is logged too.
		logger.error("Can't load " + file + ": " + e.getMessage(), e);
		badFiles.add(file);
	}

	/**
	 * A missing file is normal on the first start: it is only logged, not recorded as bad.
	 */
	public static void recover(FileNotFoundException e, File file, Logger logger) {
		logger.info(file + " not found, using defaults");
	}
}
