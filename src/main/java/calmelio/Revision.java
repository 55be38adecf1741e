package calmelio;

/**
 * One revision shown in a report or log: its number, its branch and what it stands for.
 */
public interface Revision {

	/** The revision number, e.g. "1.4.2.1". */
	String getId();

	/** The revision of the branch this revision is on. */
	Revision getBranch();

	/** The text shown for this revision. */
	String getDisplayText();

	/** The object this revision was reported for (e.g. the change report of a file). */
	Object getUserObject();

	/** Where the revision comes from, as shown in titles. */
	String getSource();

	/** Whether the revision is of a file or a directory. */
	RevisionKind getKind();
}
