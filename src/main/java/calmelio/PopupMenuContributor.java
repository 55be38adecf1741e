package calmelio;

/**
 * Adds items to the popup menu of a text pane, for the point where the popup was opened.
 */
public interface PopupMenuContributor {

	/**
	 * x and y give the point where the popup was opened.
	 */
	void contribute(MenuBuilder menu, int x, int y);
}
