package calmelio;

/**
 * A check box column that selects items; the parent model, if any, shows in the same table.
 */
abstract class SelectionModelBase extends SelectionRule {
	private final SelectionModelBase parent;
	private final String description;

	protected SelectionModelBase(String description, SelectionModelBase parent) {
		// Empty column name; the description is shown as the tool tip instead.
		super("");
		this.description = description;
		this.parent = parent;
	}

	/** What selecting an item does, the column's tool tip. */
	String getDescription() {
		return description;
	}

	protected abstract boolean isSelectable(Object item);

	protected abstract boolean isSelected(Object item);

	protected abstract void setItemSelected(Object item, boolean selected);

	protected abstract String getItemLabel(Object item);

	Class getColumnClass() {
		return Boolean.class;
	}

	Object getValue(Object item) {
		// Boxed to match the Boolean column class, which a JTable shows as a check box.
		return Boolean.valueOf(isSelected(item));
	}

	boolean isEditable(Object item) {
		return isSelectable(item);
	}

	void setValue(Object item, Object value) {
		// The value must be a Boolean, as the column class says.
		setItemSelected(item, ((Boolean) value).booleanValue());
		if (getAncestor() != null) {
			getAncestor().repaint();
		}
	}

	void setAncestor(AncestorComponent table) {
		super.setAncestor(table);
		// The parent shares the table, so its changes repaint the same view.
		if (parent != null) {
			parent.setAncestor(table);
		}
		table.setToolTipText(description);
	}
}
