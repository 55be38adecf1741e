package calmelio;

import java.io.File;

/**
 * The files of a three-way merge: both sides, the result and, optionally, the common base.
 */
public final class MergeFileSet {

	private final File left;
	private final File right;
	private final File merged;
	private final File base;

	/**
	 * @param base the common base, or null
	 */
	public MergeFileSet(File left, File right, File merged, File base) {
		this.left = (File) Checks.requireNonNull(left);
		this.right = (File) Checks.requireNonNull(right);
		this.merged = (File) Checks.requireNonNull(merged);
		// Only the base may be null. The other three are checked here.
		this.base = base;
	}

	public File getLeft() {
		return left;
	}

	public File getRight() {
		return right;
	}

	public File getMerged() {
		return merged;
	}

	/**
	 * @return the common base, or null
	 */
	public File getBase() {
		return base;
	}
}
