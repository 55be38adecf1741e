/*
 * Sends a CVS admin request that replaces the log message of one revision of one file. execute
 * builds a listener key for that file and gives the runner an inner Arguments object, which writes
 * the option, the entries, the directory and the file name in that order.
 */
package calmelio;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;

/**
 * Replaces the log message of a revision of a file (<code>admin -m revision:message file</code>).
 */
public final class LogMessageCommand extends CvsOperation {
	private final RepositoryPath file;
	private final String revision;
	private final String message;

	public LogMessageCommand(RepositoryPath file, String revision, String message) {
		this.file = (RepositoryPath) Checks.requireNonNull(file);
		this.revision = (String) Checks.requireNonNull(revision);
		this.message = (String) Checks.requireNonNull(message);
	}

	public boolean execute(CommandRunner runner, ExecutionContext context, CommandArguments arguments,
			RepositoryContext repository, ListenerTarget listener) throws CvsException {
		// The key and the written arguments share this one-element collection, so the entries and
		// the file argument name the same file.
		final Collection files = Collections.singleton(file);
		final ListenerKey key;
		try {
			key = ListenerKeys.create(files, false, repository);
		} catch (IOException e) {
			// An I/O failure while building the key is rethrown as the command's own exception
			// type.
			throw new CvsIOException(e);
		}
		return runner.run(new Arguments(key, files), new UpdateFilter(new ProgressRange(listener, 0.0, 0.5), key),
				repository, getOptions());
	}

	public String getCommandLine() {
		// Revision and message follow -m with no space, e.g. revision 1.2 and message fix give
		// admin -m1.2:"fix" and then the path.
		return "admin -m" + revision + ":\"" + message + "\" " + PathFormatter.format(file, true);
	}

	private final class Arguments extends CommandBase implements CommandRunnable {
		private final ListenerKey key;
		private final Collection files;

		Arguments(ListenerKey key, Collection files) {
			this.key = key;
			this.files = files;
		}

		public CommandKind getKind() {
			return CommandKinds.QUERY;
		}

		public void addArguments(CvsWriter writer, RepositoryContext context) throws IOException {
			CvsProtocol.writeArgument("-m" + revision + ":" + message, writer);
			// Ends the options, so the file arguments that follow are not read as options.
			CvsProtocol.writeArgument("--", writer);
			writeEntries(key, AcceptAllFilter.INSTANCE, context, writer);
			CvsProtocol.writeDirectory(CvsPathRoot.DEFAULT, context.getRepository(), writer);
			CvsProtocol.writeArguments(files, writer);
		}
	}
}
