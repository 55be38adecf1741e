/*
 * Supplies the fixed English title and labels of the revision-compare dialog through static
 * methods; the private constructor prevents instances.
 */
package calmelio;

/**
 * Texts of the dialog that asks for the revisions to compare.
 */
public final class CompareDialogTexts {

	private CompareDialogTexts() {
	}

	public static String getTitle() {
		return "Compare";
	}

	public static String getDescription() {
		return "Compare the file with a revision, or two revisions with each other.";
	}

	public static String getRevisionsLabel() {
		return "Revisions:";
	}

	public static String getRevision1Label() {
		return "Revision 1";
	}

	public static String getRevision2Label() {
		return "Revision 2";
	}

	/**
	 * Label of the choice between comparing with the local file and comparing with a second
	 * revision.
	 */
	public static String getSecondRevisionLabel() {
		return "Compare with a second revision instead of the local file";
	}
}
