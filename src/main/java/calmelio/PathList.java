package calmelio;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

/**
 * Arguments of <code>add</code>: each new file is announced in its directory with
 * <code>Is-modified</code>, each new directory with its own <code>Directory</code> request, then
 * the paths are sent as arguments.
 */
final class PathList implements CommandRunnable {
	/**
	 * Every element must be a CvsPath, and a directory path must also be a CvsPathRoot, or the
	 * casts in addArguments throw ClassCastException.
	 */
	private final Collection paths;

	PathList(Collection paths) {
		this.paths = paths;
	}

	public CommandKind getKind() {
		return CommandKinds.ADD;
	}

	public void addArguments(CvsWriter writer, RepositoryContext context) throws IOException {
		for (Iterator it = paths.iterator(); it.hasNext();) {
			CvsPath path = (CvsPath) it.next();
			if (path.isDirectoryPath()) {
				// The server finds a new directory only through a Directory request of its own.
				CvsProtocol.writeDirectory((CvsPathRoot) path, context.getRepository(), writer);
			} else {
				// A file is announced inside its parent's Directory request, so a parent shared by
				// several files is sent again for each of them.
				CvsProtocol.writeDirectory(path.getParent(), context.getRepository(), writer);
				writer.write("Is-modified " + path.getName() + '\n');
			}
		}
		// Sent after the loop, so the last Directory request before the arguments is always the
		// default root, whatever the paths were.
		CvsProtocol.writeDirectory(CvsPathRoot.DEFAULT, context.getRepository(), writer);
		CvsProtocol.writeArguments(paths, writer);
	}
}
