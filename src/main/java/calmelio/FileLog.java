package calmelio;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The parsed log of one file from an <tt>rlog</tt> listing: its revisions and symbolic names.
 */
final class FileLog {
	private final RepositoryPath path;
	private final List revisions = new ArrayList();
	/** Symbolic name to revision number. */
	private final Map symbolicNames = new HashMap();

	public FileLog(RepositoryPath path) {
		ArgChecks.checkNotNull(path);
		this.path = path;
	}

	public RepositoryPath getPath() {
		return path;
	}

	public void addRevision(Revision2 revision) {
		revisions.add(revision);
	}

	public void addSymbolicName(String name, String revision) {
		symbolicNames.put(name, revision);
	}
}
