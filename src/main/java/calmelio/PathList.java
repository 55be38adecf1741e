package calmelio;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

/**
 * Arguments of <code>add</code>: each new file is announced in its directory with
 * <code>Is-modified</code>, then the paths are sent as arguments.
 */
final class PathList implements CommandRunnable {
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
			CvsProtocol.writeDirectory(path.getParent(), context.getRepository(), writer);
			if (!path.isDirectoryPath()) {
				writer.write("Is-modified " + path.getName() + '\n');
			}
		}
		CvsProtocol.writeDirectory(CvsPathRoot.DEFAULT, context.getRepository(), writer);
		CvsProtocol.writeArguments(paths, writer);
	}
}
