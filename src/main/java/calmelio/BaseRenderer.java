package calmelio;

/**
 * A table column: its name, the text it shows for a row value, and the order of row values.
 */
public abstract class BaseRenderer {

	private final String name;

	protected BaseRenderer(String name) {
		this.name = name;
	}

	/** The column name shown in the header. */
	public String getName() {
		return name;
	}

	/** The text shown for the row value; null shows nothing. */
	protected abstract String toText(Object value);

	/**
	 * Compares two row values.
	 *
	 * @param ascending the sort direction
	 */
	public abstract int compare(Object left, Object right, boolean ascending);

	/**
	 * Compares the shown texts, ignoring case; a missing text sorts first.
	 */
	protected int compareValues(Object left, Object right, boolean ascending) {
		final String leftText = toText(left);
		final String rightText = toText(right);
		final int order;
		if (leftText == null || rightText == null) {
			order = leftText == null ? (rightText == null ? 0 : -1) : 1;
		} else {
			order = leftText.compareToIgnoreCase(rightText);
		}
		return ascending ? order : -order;
	}
}
