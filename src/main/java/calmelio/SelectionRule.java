package calmelio;

/**
 * A column of a {@link ProjectListModel}: its header and the value it shows for a project.
 */
abstract class SelectionRule {
	private final String name;
	private AncestorComponent table;

	protected SelectionRule(String name) {
		this.name = name;
	}

	String getName() {
		return name;
	}

	abstract Class getColumnClass();

	abstract Object getValue(Object item);

	/**
	 * Read-only unless a subclass says otherwise; setValue then does nothing.
	 */
	boolean isEditable(Object item) {
		return false;
	}

	void setValue(Object item, Object value) {
	}

	/** The table that shows the column, repainted when a value changes. */
	void setAncestor(AncestorComponent table) {
		// Null until set, so getAncestor callers check for null.
		this.table = table;
	}

	protected AncestorComponent getAncestor() {
		return table;
	}
}
