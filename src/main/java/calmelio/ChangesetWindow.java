package calmelio;

/**
 * The window of a changeset view.
 */
public interface ChangesetWindow {

	/** The main window that opens the compare windows of the view. */
	ActionContext2 getFrame();
}
