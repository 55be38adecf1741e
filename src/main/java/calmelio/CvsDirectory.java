package calmelio;

import java.io.File;

/**
 * A directory of the working-copy tree, as shown in the directory tree of a project.
 */
public interface CvsDirectory {

	/** The parent directory, or <code>null</code> for the top of the tree. */
	CvsDirectory getParent();

	/**
	 * The root of the working copy (the top directory of one CVS checkout) this directory belongs
	 * to, or <code>null</code> when there is none.
	 *
	 * @param fromRepository whether directories that exist only in the repository count
	 */
	CvsDirectory getRoot(boolean fromRepository);

	/**
	 * The directory in the file system.
	 */
	File getFile();

	/**
	 * The name shown in the tree.
	 */
	String getDisplayName();

	/** Whether the directory is versioned, only in the repository, unversioned, ... */
	NodeKind getType();

	/** Whether nothing in or below this directory is changed. */
	boolean isUnchanged();

	/** Forgets the cached state of the directory and everything below it. */
	void clearCache();
}
