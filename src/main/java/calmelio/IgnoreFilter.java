package calmelio;

/**
 * Decides which files and directories of a working copy are ignored.
 */
public interface IgnoreFilter {

	boolean isIgnored(FileEntry entry);

	/**
	 * The counterpart of isIgnored for nodes.
	 */
	boolean isIgnoredNode(BranchRef node);
}
