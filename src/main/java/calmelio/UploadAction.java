package calmelio;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Moves the single selected entry of a list one place up and keeps it selected.
 */
final class UploadAction extends PanelAction {
	private final ObservableList list;

	/**
	 * Registers itself with the table actions, so it is enabled with the selection.
	 */
	UploadAction(ObservableList list, TableActionGroup actions) {
		super(actions);
		this.list = (ObservableList) Checks.requireNonNull(list);
		setName(Localizer.getMoveUpText());
		setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_UP, InputEvent.ALT_MASK));
		actions.register(this);
	}

	protected boolean canApply(Object source) {
		final Object item = ((TableActionGroup) source).getRevision();
		// The first row (index 0) and an item not in the list (index -1) both disable the action.
		return item != null && list.indexOf(item) > 0;
	}

	protected void execute(Object source) {
		final TableActionGroup actions = (TableActionGroup) source;
		final Object item = actions.getRevision();
		final int index = list.indexOf(item);
		// The batch makes the remove and add reach observers as one change.
		list.getBatch().begin();
		try {
			list.remove(index);
			// After the removal, inserting at index - 1 moves the item one place up; for example,
			// 3 becomes 2.
			list.add(index - 1, item);
		} finally {
			list.getBatch().end();
		}
		// The item is selected again after the batch ends, so the selection follows it to its new
		// row.
		TableUtils.selectItem(actions.getTable(), item);
	}
}
