/*
 * List action that moves the selected item one place up and registers itself with its host on
 * construction.
 */
package calmelio;

import java.util.List;

final class MoveUpAction extends ListItemAction {
	public MoveUpAction(ActionHost event, KeyNavigableList list) {
		super(event, list);

		setLabel(Localizer.getMoveUpText());
		setAccelerator(KeyNavigableList.upKeyStroke);
		event.addAction(this);
	}

	protected boolean isEnabledFor(ActionHost event) {
		if (!getList().isEditable()) return false;

		Object item = event.getSelectedItem();
		if (item == null) return false;

		DeletableList listCollection = (DeletableList) getList().getModel();
		List items = listCollection.getItems();

		// Enabled only when the list is non-empty and its first element is not the selected object
		// itself.
		if (items.size() > 0 && items.get(0) != item) {
			return true;
		}

		return false;
	}

	protected void performFor(ActionHost event) {
		DeletableList listCollection = (DeletableList) getList().getModel();
		ObservableList list = listCollection.getItems();

		Object item = event.getSelectedItem();
		int index = list.indexOf(item);

		// Remove and reinsert run inside one batch, so observers see a single change; an item at
		// index 3 ends at index 2.
		list.getBatch().begin();

		try {
			list.remove(index);
			list.add(index - 1, item);
		} finally {
			list.getBatch().end();
		}

		AncestorComponent component = event.getComponent();
		SelectionUtils.selectItem(component, item);

		RectangleUtils.ensureVisible(component);
	}
}
