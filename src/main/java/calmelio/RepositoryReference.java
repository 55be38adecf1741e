package calmelio;

import java.util.List;

/**
 * The working copy whose change sets ({@link ChangeSet}) a change report edits.
 */
interface RepositoryReference {
	/**
	 * The working copy's change sets, as ChangeSet elements.
	 */
	List getChangeSets();
}
