package calmelio;

import java.util.Collection;

/**
 * Files chosen for a {@link RepositoryAction}.
 */
public interface FileCollection {
	/** The {@link java.io.File}s. */
	Collection getFiles();
}
