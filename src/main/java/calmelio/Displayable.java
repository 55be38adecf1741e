package calmelio;

/**
 * An object with a text to show for it in lists and trees.
 */
public interface Displayable {

	/**
	 * The text shown for this object in lists and trees.
	 */
	String getDisplayName();
}
