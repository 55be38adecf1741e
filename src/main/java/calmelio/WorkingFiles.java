package calmelio;

import java.io.File;

/**
 * The local files of a working copy.
 */
public interface WorkingFiles {

	/** The local file of <code>path</code>, or <code>null</code> when there is none. */
	File find(RepositoryPath path);
}
