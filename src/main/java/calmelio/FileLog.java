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

	/** The {@link Revision2}s, newest first as <tt>rlog</tt> lists them. */
	public List getRevisions() {
		// The live list is returned, and callers may change it.
		return revisions;
	}

	/** Symbolic name to revision number (a branch tag has a "magic" number such as 1.2.0.2). */
	public Map getSymbolicNames() {
		return symbolicNames;
	}

	public void addRevision(Revision2 revision) {
		// Revisions are appended in call order, so the caller must add the newest first to keep
		// the documented order.
		revisions.add(revision);
	}

	public void addSymbolicName(String name, String revision) {
		// A name added again replaces the revision stored for it earlier.
		symbolicNames.put(name, revision);
	}
}
