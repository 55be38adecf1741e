package calmelio;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * A file association: the files whose name matches the pattern (<code>*.ext</code>, several
 * separated by commas) open with the command, whose arguments hold {@link EditorList#FILE_PATH}.
 */
public final class FileAssociation {
	private final String pattern;
	private final FileStarter command;
	/** The profile it was made from, or null. */
	private final ProfileData profile;

	public FileAssociation(String pattern, FileStarter command) {
		this.profile = null;
		this.pattern = (String) Checks.requireNonNull(pattern);
		this.command = (FileStarter) Checks.requireNonNull(command);
	}

	/**
	 * The association of a profile of the file associations page: a system command (open or edit
	 * through the desktop) or a command of its own, run in the project directory where the profile
	 * says so.
	 */
	public FileAssociation(ProfileData profile) {
		this.pattern = (String) Checks.requireNonNull(profile.getName());
		// A system command leaves the command null. open() then goes through the desktop by way of
		// the profile.
		this.command = profile.isSystemCommand() ? null : profile.getLocation();
		this.profile = profile;
	}

	public String getPattern() {
		return pattern;
	}

	public FileStarter getCommand() {
		return command;
	}

	/** Whether the file name matches one of the patterns. */
	public boolean matches(String name) {
		// Each comma-separated part is trimmed; whether a name matches a part is up to
		// ExtensionMatcher.
		String[] patterns = pattern.split(",");
		for (int i = 0; i < patterns.length; i++) {
			if (new ExtensionMatcher(patterns[i].trim()).matches(name)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The run of the command on the file, in the file's directory.
	 *
	 * @param relativePath the path of the file in its project, for the log
	 */
	public Runnable open(final File file, final String relativePath, final MergeProgress progress,
			final DialogDisplayer displayer) {
		return new Runnable() {
			public void run() {
				// Only the profile constructor can leave the command null, so the profile is set
				// on this path.
				if (command == null) {
					try {
						if (profile.isEditCommand()) {
							DesktopAccess.getInstance().edit(file);
						} else {
							DesktopAccess.getInstance().open(file);
						}
					} catch (IOException e) {
						ErrorReporter.report(e, displayer);
					}
					return;
				}
				Map options = new HashMap();
				// Binds the file's absolute path to the FILE_PATH placeholder of the command's
				// arguments.
				EditorList.FILE_PATH.put(file.getAbsolutePath(), options);
				File directory = file.getParentFile();
				if (profile != null && profile.getRunIn()) {
					// The project directory: the file's path without its path in the project.
					String path = file.getAbsolutePath();
					// Cuts the relative path off the end: "/w/p/src/A.java" with "src/A.java"
					// gives "/w/p/". Math.max keeps a relative path longer than the full path from
					// giving a negative index.
					directory = new File(path.substring(0, Math.max(0, path.length() - relativePath.length())));
				}
				command.start(options, false, relativePath, directory, displayer, progress);
			}
		};
	}
}
