package calmelio;

/**
 * Companion of {@link MoveUpAction}: moves the selected item of an editable list one place down
 * (Alt+Down).
 */
final class MoveDownAction extends ListItemAction {
	public MoveDownAction(ActionHost host, KeyNavigableList list) {
		super(host, list);
		setLabel(Localizer.getMoveDownText());
		setAccelerator(KeyNavigableList.downKeyStroke);
		host.addAction(this);
	}

	/** Enabled for an editable list with a selected item that is not the last. */
	protected boolean isEnabledFor(ActionHost host) {
		if (!getList().isEditable()) {
			return false;
		}
		Object item = host.getSelectedItem();
		ObservableList items = ((DeletableList) getList().getModel()).getItems();
		// The item is compared by identity with the last one. No selection or an empty list
		// disables the action.
		return item != null && items.size() > 0 && items.get(items.size() - 1) != item;
	}

	protected void performFor(ActionHost host) {
		ObservableList list = ((DeletableList) getList().getModel()).getItems();
		Object item = host.getSelectedItem();
		int index = list.indexOf(item);
		// The batch delivers the remove and the add as one change. It ends in finally, so a
		// failure does not leave the batch open.
		list.getBatch().begin();
		try {
			list.remove(index);
			// After the removal, index + 1 lies behind the former next item: moving a in [a, b, c]
			// gives [b, a, c].
			list.add(index + 1, item);
		} finally {
			list.getBatch().end();
		}
		AncestorComponent component = host.getComponent();
		// The item is selected again, as removing it may have dropped the selection.
		SelectionUtils.selectItem(component, item);
		RectangleUtils.ensureVisible(component);
	}
}
