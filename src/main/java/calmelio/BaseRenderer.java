package calmelio;

import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * A table column: its name, the text it shows for a row value, and the order of row values.
 */
public abstract class BaseRenderer implements Sortable {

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
	 * A renderer that shows {@link #toText(Object)} of the cell value.
	 */
	public TableCellRenderer getRenderer() {
		return new DefaultTableCellRenderer() {
			protected void setValue(Object value) {
				// toText may return null; its result goes through Text.normalize before it is
				// shown.
				setText(Text.normalize(toText(value)));
			}
		};
	}

	/** No adjuster: rows keep the standard height. */
	public HeightAdjuster getHeightAdjuster() {
		return null;
	}

	/**
	 * Compares the shown texts, ignoring case; a missing text sorts first.
	 */
	protected int compareValues(Object left, Object right, boolean ascending) {
		final String leftText = toText(left);
		final String rightText = toText(right);
		final int order;
		if (leftText == null || rightText == null) {
			// A null text sorts before any text and two nulls are equal; null against "a" gives
			// -1, or 1 when descending.
			order = leftText == null ? (rightText == null ? 0 : -1) : 1;
		} else {
			order = leftText.compareToIgnoreCase(rightText);
		}
		// Negating reverses the order for descending; the results are char or length differences,
		// so the negation cannot overflow.
		return ascending ? order : -order;
	}
}
