package calmelio;

/**
 * Supplies the lookup of labels for the selected items of a view.
 */
public interface SelectionSource {

	/**
	 * The current lookup, or null when there is none.
	 */
	LabelLookup getLookup();
}
