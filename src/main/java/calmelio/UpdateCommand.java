package calmelio;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Updates one working-copy path: <code>update [-l] [-P] [-r revision] [-D date] path</code>. The
 * request is written by {@link EntryWriter}.
 */
public final class UpdateCommand extends CvsOperation {
	private final CvsPathRoot path;
	private final String date;
	private boolean recursive = true;
	private boolean prune;
	private String revision;
	/** The files whose state the running request sends. */
	private ListenerKey files;

	/**
	 * @param path the file or directory to update
	 * @param date the date to get (<code>-D</code>), <code>null</code> for none
	 */
	public static UpdateCommand create(CvsPathRoot path, String date) {
		return new UpdateCommand(path, date);
	}

	private UpdateCommand(CvsPathRoot path, String date) {
		ArgChecks.checkNotNull(path);
		this.path = path;
		this.date = date;
		// An update changes the working copy, so the command is marked as modifying.
		getOptions().setModifying(true);
	}

	public boolean execute(CommandRunner runner, ExecutionContext context, CommandArguments arguments,
			RepositoryContext repositoryContext, ListenerTarget target) throws CvsException {
		try {
			// The file set is built on each run from the current recursive flag, so setRecursive
			// must be called before execute.
			files = ListenerKeys.create(Collections.singleton(path), recursive, repositoryContext);
		} catch (IOException e) {
			throw new CvsIOException(e);
		}
		// The request reports over the first half of the progress, the ": Updating " messages
		// over the second; the server's file responses go to the working copy.
		UpdateFilter progress = new UpdateFilter(new ProgressRange(target, 0.0, 0.5), files);
		ValueSubscription listeners = CompositeProgressListener.combine(
				new FileEventForwarder(context, repositoryContext.getWorkingDir()),
				ValueSubscriber.create(new ProgressRange(target, 0.5, 1.0), files, ": Updating "));
		listeners.subscribe(arguments);
		try {
			return runner.run(new EntryWriter(this, Collections.singletonList(path), path), progress,
					repositoryContext, getOptions());
		} finally {
			// Runs even when the request fails, so the listeners never outlive this run.
			listeners.unsubscribe(arguments);
		}
	}

	public String getCommandLine() {
		StringBuffer result = new StringBuffer("update ");
		if (!recursive) {
			result.append("-l ");
		}
		if (prune) {
			result.append("-P ");
		}
		if (revision != null) {
			// For example, a recursive update with prune and revision 1.5 and no date gives
			// "update -P -r 1.5 " followed by the path.
			result.append("-r ").append(revision).append(' ');
		}
		if (date != null) {
			result.append("-D ").append(date).append(' ');
		}
		result.append(PathFormatter.format(path, true));
		return result.toString();
	}

	/** Whether the subdirectories are updated too (else <code>-l</code>). */
	public void setRecursive(boolean recursive) {
		this.recursive = recursive;
	}

	/** Whether directories left empty are removed (<code>-P</code>). */
	public void setPrune(boolean prune) {
		this.prune = prune;
	}

	/** The revision or tag to get (<code>-r</code>), <code>null</code> for the head. */
	public void setRevision(String revision) {
		this.revision = StringUtils.trimToNull(revision);
	}

	/**
	 * Writes the options of the command and the state of its files; the writer sends the paths
	 * after them.
	 */
	static void processEntries(UpdateCommand owner, List items, CvsPathRoot node, CvsWriter writer,
			RepositoryContext context) throws IOException {
		// Sends the same options as getCommandLine, in the same order; the two must be kept in
		// step.
		if (!owner.recursive) {
			CvsProtocol.writeArgument("-l", writer);
		}
		if (owner.prune) {
			CvsProtocol.writeArgument("-P", writer);
		}
		if (owner.revision != null) {
			CvsProtocol.writeOption("-r", owner.revision, writer);
		}
		if (owner.date != null) {
			CvsProtocol.writeOption("-D", owner.date, writer);
		}
		// files is set only by execute; before the first run it is null.
		new FileStates().write(owner.files, context, writer);
	}

	/** Sends the <code>Directory</code> and <code>Entry</code> requests of the files. */
	private static final class FileStates extends CommandBase {
		/**
		 * A subclass of CommandBase, so that the static method can reach writeEntries.
		 */
		void write(ListenerKey files, RepositoryContext context, CvsWriter writer) throws IOException {
			writeEntries(files, AcceptAllFilter.INSTANCE, context, writer);
		}
	}
}
