package calmelio;

/**
 * What the actions of a changeset view reach: their name and the main window the view belongs to.
 */
public interface ChangesetContext {

	/** The name of the action. */
	String getDescriptor();

	/** The window the view is shown in. */
	ChangesetWindow getWindow();
}
