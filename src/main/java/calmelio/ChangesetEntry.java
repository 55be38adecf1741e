package calmelio;

import java.io.File;

/**
 * One version of a file in a changeset.
 */
public interface ChangesetEntry {

	/**
	 * The kind of this version of the file.
	 */
	EntryKind getKind();

	/** The file of this version, as its source keeps it. */
	File getFile();
}
