package calmelio;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * A file association: the files whose name matches the pattern (<code>*.ext</code>, several
 * separated by commas) open with the command, whose arguments hold {@link EditorList#FILE_PATH}.
 */
public final class FileAssociation {
	private final String pattern;
	private final FileStarter command;

	public FileAssociation(String pattern, FileStarter command) {
		this.pattern = (String) Checks.requireNonNull(pattern);
		this.command = (FileStarter) Checks.requireNonNull(command);
	}

	public String getPattern() {
		return pattern;
	}

	public FileStarter getCommand() {
		return command;
	}

	/** Whether the file name matches one of the patterns. */
	public boolean matches(String name) {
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
				Map options = new HashMap();
				EditorList.FILE_PATH.put(file.getAbsolutePath(), options);
				command.start(options, false, relativePath, file.getParentFile(), displayer, progress);
			}
		};
	}
}
