package calmelio;

import java.io.File;

/**
 * A node of the working copy tree: a directory ({@link BranchRef}) or a file ({@link FileEntry}).
 */
public interface FileNode2 {

	/** The directory containing the node, <code>null</code> for the root directory. */
	BranchRef getParent();

	String getName();

	/**
	 * This is where the node lives in the local file system.
	 */
	File getFile();
}
