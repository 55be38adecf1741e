package calmelio;

import java.util.Collection;

/**
 * The selection of a log view: the selected entries and, if exactly one revision is selected,
 * that revision.
 */
public interface RevisionSelection {

	/**
	 * The single selected {@link Revision}, or null.
	 */
	Object getRevision();

	/**
	 * The selected entries, also when more than one revision is selected.
	 */
	Collection getEntries();

	int getEntryCount();
}
