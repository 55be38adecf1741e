package calmelio;

/**
 * A file leaf of a change tree: the revision of the file, the tree node that holds it and its
 * status.
 */
public interface LogEntry {

	/**
	 * The revision shown by this leaf; the node and status belong to the same leaf.
	 */
	Revision getRevision();

	/** The directory node the leaf belongs to. */
	TreeNode getNode();

	FileStatus2 getStatus();
}
