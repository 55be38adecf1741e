package calmelio;

import java.util.Collection;

/**
 * What a {@link CacheWriter} writes: the files of the working copy below its root path.
 */
public interface WriteContext {
	/** The {@link FileEntry}s to write. */
	Collection getFiles();
}
