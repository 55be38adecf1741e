/*
 * Builds what a CVS watchers request sends for the files: entries for the key's files with a
 * filter that accepts every file, then the directory of the default root, then the files
 * themselves as arguments.
 */
package calmelio;

import java.io.IOException;
import java.util.Collection;

/**
 * Arguments of <code>watchers</code> for files and directories.
 */
final class WatchersRequest extends CommandBase implements CommandRunnable {
	private final ListenerKey key;
	/**
	 * The files passed as command arguments, written after the directory.
	 */
	private final Collection files;

	WatchersRequest(ListenerKey key, Collection files) {
		this.key = key;
		this.files = files;
	}

	public CommandKind getKind() {
		return CommandKinds.WATCHERS;
	}

	public void addArguments(CvsWriter writer, RepositoryContext context) throws IOException {
		writeEntries(key, AcceptAllFilter.INSTANCE, context, writer);
		CvsProtocol.writeDirectory(CvsPathRoot.DEFAULT, context.getRepository(), writer);
		CvsProtocol.writeArguments(files, writer);
	}
}
