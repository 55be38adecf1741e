package calmelio;

import java.util.Collection;

/**
 * The selection in a revision view: the selected revisions, and the revisions the selection
 * starts and ends with.
 */
public interface SelectionState {

	/**
	 * The selected {@link Revision}s; empty when none is selected.
	 */
	Collection getRevisions();

	/**
	 * The first revision of the selection, or null.
	 */
	Revision getStart();

	/**
	 * The last revision of the selection, or null.
	 */
	Revision getEnd();
}
