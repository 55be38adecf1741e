package calmelio;

import java.io.IOException;

/**
 * Arguments of a <code>status</code> request over a directory and its files, used to find
 * modified files.
 */
final class FileListOperation extends CommandBase implements CommandRunnable {
	private final CvsPathRoot root;
	private final ListenerKey files;

	FileListOperation(CvsPathRoot root, ListenerKey files) {
		this.root = root;
		this.files = files;
	}

	public CommandKind getKind() {
		return CommandKinds.STATUS;
	}

	/**
	 * The entries come first, then the directory, and the formatted root last as the single
	 * argument.
	 */
	public void addArguments(CvsWriter writer, RepositoryContext context) throws IOException {
		writeEntries(files, AcceptAllFilter.INSTANCE, context, writer);
		CvsProtocol.writeDirectory(CvsPathRoot.DEFAULT, context.getRepository(), writer);
		CvsProtocol.writeArgument(PathFormatter.format(root, true), writer);
	}
}
