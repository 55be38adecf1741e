/*
 * Text column that shows, for each item, the text of the matching label from the source's current
 * lookup, or null when there is no lookup or no match.
 */
package calmelio;

public final class LabelProvider extends LabelColumnBase {
	private final SelectionSource source;

	public LabelProvider(String columnName, SelectionSource source) {
		super(columnName);
		this.source = (SelectionSource) Checks.requireNonNull(source);
	}

	protected String toText(Object item) {
		LabelLookup selection = source.getLookup();
		if (selection == null)
			return null;

		LabelEntry label = selection.find(item);
		return label != null ? label.getText() : null;
	}
}
