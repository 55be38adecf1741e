package calmelio;

import java.io.IOException;

/**
 * Arguments of <code>history -x AMR -a</code>: added, modified and removed files of all users,
 * optionally since a date and limited to one repository directory.
 */
final class CvsUpdateArguments implements CommandRunnable {
	private final HistoryCommand command;
	private final String path;

	/**
	 * @param path the repository directory, "" for all
	 */
	CvsUpdateArguments(HistoryCommand command, String path) {
		this.command = command;
		this.path = path;
	}

	public CommandKind getKind() {
		return CommandKinds.HISTORY;
	}

	public void addArguments(CvsWriter writer, RepositoryContext context) throws IOException {
		CvsProtocol.writeOption("-x", "AMR", writer);
		CvsProtocol.writeArgument("-a", writer);
		// A null date sends no -D, and the history is not limited in time.
		String since = HistoryCommand.getSince(command);
		if (since != null) {
			CvsProtocol.writeOption("-D", since, writer);
		}
		// An empty path sends no -p, so the history covers the whole repository.
		if (path.length() > 0) {
			CvsProtocol.writeOption("-p", path, writer);
		}
	}
}
