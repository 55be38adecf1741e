package calmelio;

import java.io.File;
import java.util.Collection;

/**
 * The cached log of one repository file, as read back from the repository cache: its revisions
 * with their tags, its symbolic names and the file revision records.
 */
public final class CacheEntry2 {
	private final String id;
	private final CacheKey key;
	private final File file;
	/**
	 * Stored as passed in, not copied, like the other two collections, so later changes by the
	 * caller show through the getters.
	 */
	private final Collection revisions;
	private final Collection symbolicNames;
	private final Collection files;

	/**
	 * @param revisions the {@link RevisionTag}s of the file
	 * @param symbolicNames {@link StringPair}s from tag name to revision number
	 * @param files {@link FileEntry2} records, one for each revision
	 */
	public CacheEntry2(String id, CacheKey key, File file, Collection revisions,
			Collection symbolicNames, Collection files) {
		this.id = id;
		this.key = key;
		this.file = file;
		this.revisions = revisions;
		this.symbolicNames = symbolicNames;
		this.files = files;
	}

	/**
	 * The id under which the entry is stored in the cache.
	 */
	public String getId() {
		return id;
	}

	/**
	 * The repository path of the file.
	 */
	public CacheKey getKey() {
		return key;
	}

	/**
	 * The local file; entries read from a cache file take it from that line's last field.
	 */
	public File getFile() {
		return file;
	}

	public Collection getRevisions() {
		return revisions;
	}

	public Collection getSymbolicNames() {
		return symbolicNames;
	}

	public Collection getFiles() {
		return files;
	}
}
