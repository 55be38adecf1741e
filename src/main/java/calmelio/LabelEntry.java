package calmelio;

/**
 * A label attached to an item.
 */
public interface LabelEntry {

	/**
	 * The text of the label.
	 */
	String getText();
}
