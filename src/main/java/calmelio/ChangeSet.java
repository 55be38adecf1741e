package calmelio;

import java.util.Collections;
import java.util.Set;

/**
 * A named group of changed files of a project (a commit set). The files are {@link FileEntry}s.
 */
public final class ChangeSet {
	private final String name;
	private final Set files;

	public ChangeSet(String name, Set files) {
		this.name = name;
		// Wraps the given set without copying, so later changes to it show through this view.
		this.files = Collections.unmodifiableSet(files);
	}

	public String getName() {
		return name;
	}

	/**
	 * A read-only view of the files of this change set.
	 */
	public Set getFiles() {
		return files;
	}

	public int getEntryCount() {
		return files.size();
	}
}
