package calmelio;

/**
 * A top-level window listed in the Window menu, with the windows opened from it.
 */
public interface WindowEntry {

	/** The window itself. */
	ManagedWindow getWindow();

	/** The windows opened from this one, or <b>null</b> if it opens none. */
	ChildWindows getChildWindows();
}
