package calmelio;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists a repository directory with <code>rlist -e</code>: the names of its subdirectories and
 * of its files, read from the Entries lines the server sends.
 */
final class RlistCommand extends CvsOperation {
	private final ExportOptions options;
	private final List directories = new ArrayList();
	private final List files = new ArrayList();

	RlistCommand(ExportOptions options) {
		this.options = (ExportOptions) Checks.requireNonNull(options);
	}

	public boolean execute(CommandRunner runner, ExecutionContext context, CommandArguments arguments,
			RepositoryContext repositoryContext, ListenerTarget target) throws CvsException {
		ChangeListener2 listener = new ChangeListener2() {
			public void setSelection(String line, boolean error, boolean replace) {
				// Limit -1 keeps trailing empty fields: "D/sub////" gives 5 fields, with "sub"
				// second.
				String[] fields = line.split("/", -1);
				// Error lines, replaced lines and lines too short to hold a name are ignored.
				if (error || replace || fields.length < 3) {
					return;
				}
				if (fields[0].equals("D")) {
					directories.add(fields[1]);
				} else if (fields[0].length() == 0) {
					files.add(fields[1]);
				}
			}
		};
		arguments.addListener(listener);
		// The listener is removed even if the run fails, so it gathers only this command's lines.
		try {
			return runner.run(new QuietExportArguments(options), ImportOptions.defaults(), repositoryContext,
					getOptions());
		} finally {
			arguments.removeListener(listener);
		}
	}

	public String getCommandLine() {
		return "rlist -e " + options.getModule();
	}

	/** The names of the subdirectories. */
	public List getDirectories() {
		// Filled by execute and returned as is, not copied.
		return directories;
	}

	/** The names of the files. */
	public List getFiles() {
		return files;
	}
}
