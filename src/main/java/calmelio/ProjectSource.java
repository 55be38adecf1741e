package calmelio;

import java.util.Collection;
import java.util.List;

/**
 * Tells a {@link FileSystemReloader} which directories to reload.
 */
public interface ProjectSource {

	/** The directory nodes ({@link BranchRef}) the reload starts from. */
	Collection getRoots();

	/** Whether every directory below the roots is reloaded too. */
	boolean isRecursive();

	/**
	 * Picks the child directories of a reloaded directory that are reloaded next.
	 *
	 * @param parent the directory just scanned
	 * @param newChildDirectories the child directory nodes the scan created
	 * @param parentFullReload whether the parent was reloaded in full
	 * @return the child directory nodes ({@link BranchRef}) to reload
	 */
	Collection collectChanges(BranchRef parent, List newChildDirectories, boolean parentFullReload);
}
