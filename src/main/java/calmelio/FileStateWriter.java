package calmelio;

import java.io.IOException;

/**
 * Hands the directories and files of a file set to a {@link CommandBase}, which sends their state.
 */
final class FileStateWriter implements ArgumentWriter {
	private final CommandBase command;
	private final FileFilter2 filter;
	private final RepositoryContext context;
	private final CvsWriter writer;

	FileStateWriter(CommandBase command, FileFilter2 filter, RepositoryContext context,
			CvsWriter writer) {
		this.command = command;
		this.filter = filter;
		this.context = context;
		this.writer = writer;
	}

	/**
	 * The call is passed straight to the command with this writer's context and output.
	 */
	public void addDirectory(CvsPathRoot directory) throws IOException {
		command.visitDirectory(directory, context, writer);
	}

	/**
	 * The filter is applied only to files and is handed to the command along with the file's
	 * entry.
	 */
	public void addFile(RepositoryPath file, CvsEntry entry, boolean exists) throws IOException {
		command.visitFile(file, entry, exists, filter, context, writer);
	}
}
