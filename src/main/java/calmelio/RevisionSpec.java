package calmelio;

import java.util.List;

/**
 * What one compare of the local files of a selection compares: the files and the compare options.
 */
public final class RevisionSpec {
	private final List files;
	private final CompareSettings settings;

	/**
	 * @param files the local files (java.io.File)
	 */
	public RevisionSpec(List files, CompareSettings settings) {
		// The list is kept as given, not copied, so changes the caller makes to it show through.
		this.files = (List) Checks.requireNonNull(files);
		this.settings = (CompareSettings) Checks.requireNonNull(settings);
	}

	public List getFiles() {
		return files;
	}

	public CompareSettings getSettings() {
		return settings;
	}
}
