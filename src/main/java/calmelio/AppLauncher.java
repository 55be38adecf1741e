package calmelio;

import java.io.File;
import java.io.IOException;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.SimpleFormatter;

/**
 * Base of the program's entry points. {@link #initialize(AppPaths, HomeDirSettings,
 * LicenseValidator)} must run before any settings are read: it makes the settings directory
 * known to the settings classes, sets up logging into that directory and checks the license.
 */
public class AppLauncher {

	/**
	 * Logged through the program's own logger. setUpLogging configures the java.util.logging root
	 * logger.
	 */
	private static final Logger logger = LogFactory.getLogger("sm.launcher");

	private Server server;

	/**
	 * The prefix of the system properties the program reads, for example
	 * <code>calmelio.home</code>.
	 */
	protected String getPropertyPrefix() {
		return "calmelio";
	}

	/**
	 * Prepares the settings directory of the given paths, sets up logging and checks the license
	 * file <code>license</code> in the settings directory. Without a valid license the program
	 * runs as the free Foundation edition.
	 */
	protected void initialize(AppPaths paths, HomeDirSettings homeSettings, LicenseValidator validator) {
		Checks.requireNonNull(paths);
		Checks.requireNonNull(homeSettings);
		Checks.requireNonNull(validator);

		File settingsDirectory = paths.getConfigDir().getAbsoluteFile();
		// A directory that cannot be created is only reported on stderr. Start-up goes on, and
		// later writes into it fail.
		if (!settingsDirectory.isDirectory() && !settingsDirectory.mkdirs()) {
			System.err.println("Could not create the settings directory " + settingsDirectory);
		}
		// Both holders must know the directory before anything reads settings. Logging and the
		// license file below also live there.
		SettingsFiles.setDirectory(settingsDirectory);
		AppDirectories.setSettingsDirectory(settingsDirectory);

		// Logging is set up before the first log message, so the start-up line already reaches the
		// log file.
		setUpLogging(settingsDirectory);
		logger.info(paths.getName() + " " + paths.getVersion() + ", settings in " + settingsDirectory
				+ (homeSettings.getSource() != null ? " (from " + homeSettings.getSource() + ")" : ""));
		if (homeSettings.getReadError() != null) {
			logger.warn("Could not read the home directory setting", homeSettings.getReadError());
		}

		File licenseFile = new File(settingsDirectory, "license");
		// The license file is validated once, here. Its result goes to the server along with the
		// validator and the file.
		this.server = new Server(getPropertyPrefix(), validator, licenseFile, validator.validate(licenseFile));
	}

	/**
	 * The license side of the program (the license it runs under), or null before
	 * {@link #initialize} ran.
	 */
	protected Server getServer() {
		return server;
	}

	/**
	 * Messages from info up go to the log file in the settings directory; the console only gets
	 * warnings and errors (the console may be the protocol stream's neighbour, as for the ssh
	 * tool). When the log file cannot be opened, the console keeps its settings.
	 */
	private void setUpLogging(File settingsDirectory) {
		java.util.logging.Logger root = java.util.logging.Logger.getLogger("");
		FileHandler fileHandler;
		try {
			// One file of at most 1000000 bytes, appended to across runs and named after the
			// property prefix, for example calmelio.log.
			fileHandler = new FileHandler(new File(settingsDirectory, getPropertyPrefix() + ".log").getPath(),
					1000000, 1, true);
		} catch (IOException e) {
			System.err.println("Could not open the log file in " + settingsDirectory + ": " + e.getMessage());
			// Returns before the console handlers are touched, so the console keeps its levels
			// when there is no log file.
			return;
		}
		fileHandler.setFormatter(new SimpleFormatter());
		fileHandler.setLevel(Level.INFO);
		// Only console handlers already on the root logger are lowered to warnings. The file
		// handler added after them keeps INFO.
		Handler[] handlers = root.getHandlers();
		for (int i = 0; i < handlers.length; i++) {
			if (handlers[i] instanceof ConsoleHandler) {
				handlers[i].setLevel(Level.WARNING);
			}
		}
		root.addHandler(fileHandler);
	}
}
