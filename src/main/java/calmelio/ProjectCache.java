package calmelio;

import java.io.File;

/**
 * The meta cache of a project ({@link Workspace#getCache()}): the directory it is kept in and the
 * cache directory of its entries.
 */
public final class ProjectCache {
	/** The version of the format the entries are written in. */
	private static final int REVISION = 1;

	private final File location;

	ProjectCache(File location) {
		this.location = (File) Checks.requireNonNull(location);
	}

	public File getLocation() {
		return location;
	}

	public CacheDirectory getDirectory() {
		// A new directory object on every call, always built with REVISION, so all entries share
		// one format version.
		return new CacheDirectory(REVISION, location);
	}
}
