package calmelio;

import java.io.File;
import java.util.Iterator;

/**
 * The working-copy file of a change report's row as the source of its log: the file of the main
 * window with the path.
 */
final class FileSourceFactory {
	private FileSourceFactory() {
	}

	/**
	 * @param path the path of the file below the working copy's root
	 * @param file the local file of the report, if any
	 */
	static WorkingRoot create(RepositoryPath path, File file, ActionContext2 context) {
		// This is a linear search over all project files. The first entry whose path equals the
		// given one wins; no match gives null.
		for (Iterator i = context.getProject().getFiles().getAllFiles().iterator(); i.hasNext();) {
			FileEntry entry = (FileEntry) i.next();
			if (RepositoryPath.fromPath(entry.getPath()).equals(path)) {
				return new WorkingRoot(entry, context);
			}
		}
		return null;
	}
}
