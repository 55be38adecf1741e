package calmelio;

/**
 * A panel that opens revision windows ({@link OpenWindowTask}) from a main window.
 */
public interface RevisionPanel {

	/** The main window the panel belongs to. */
	ActionContext2 getContext();
}
