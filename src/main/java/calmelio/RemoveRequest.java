/*
 * Writes the arguments of a CVS remove for a collection of paths: -f after deleting the existing
 * local files when forced, -l when local, then the entries under the key, the directory line and
 * the paths themselves.
 */
package calmelio;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

/**
 * Arguments of <code>remove</code>. With <code>-f</code> the local files are deleted first, as
 * the server only schedules files that are gone from the working copy.
 */
final class RemoveRequest extends CommandBase implements CommandRunnable {
	private final ListenerKey key;
	private final Collection files;
	private final boolean force;
	private final boolean local;

	RemoveRequest(ListenerKey key, Collection files, boolean force, boolean local) {
		this.key = key;
		this.files = files;
		this.force = force;
		this.local = local;
	}

	public CommandKind getKind() {
		return CommandKinds.REMOVE;
	}

	public void addArguments(CvsWriter writer, RepositoryContext context) throws IOException {
		if (force) {
			for (Iterator it = files.iterator(); it.hasNext();) {
				CvsPath path = (CvsPath) it.next();
				File file = context.getWorkingDir().toFile(path);
				// Only existing regular files are deleted, so missing paths and directories are
				// skipped; a failed delete throws before -f is written, and files deleted before
				// it stay deleted.
				if (file.isFile() && !file.delete()) {
					throw new IOException("Could not delete " + file.getAbsolutePath());
				}
			}
			CvsProtocol.writeArgument("-f", writer);
		}
		if (local) {
			CvsProtocol.writeArgument("-l", writer);
		}
		// Entries are written with the accept-all filter, before the directory line and the file
		// arguments.
		writeEntries(key, AcceptAllFilter.INSTANCE, context, writer);
		CvsProtocol.writeDirectory(CvsPathRoot.DEFAULT, context.getRepository(), writer);
		CvsProtocol.writeArguments(files, writer);
	}
}
