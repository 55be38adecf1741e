package calmelio;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Moves the single selected entry of a list one place down and keeps it selected.
 */
final class DumpAction extends PanelAction {
	private final ObservableList list;

	/**
	 * Registers itself with the table actions, so it is enabled with the selection.
	 */
	DumpAction(ObservableList list, TableActionGroup actions) {
		super(actions);
		this.list = (ObservableList) Checks.requireNonNull(list);
		setName("Move Down");
		setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, InputEvent.ALT_MASK));
		actions.register(this);
	}

	protected boolean canApply(Object source) {
		final Object item = ((TableActionGroup) source).getRevision();
		if (item == null) {
			return false;
		}
		final int index = list.indexOf(item);
		// The last entry has nowhere to go. With size 3, only indices 0 and 1 can move down.
		return index >= 0 && index < list.size() - 1;
	}

	protected void execute(Object source) {
		final TableActionGroup actions = (TableActionGroup) source;
		final Object item = actions.getRevision();
		final int index = list.indexOf(item);
		// The batch makes the remove and add reach observers as one change.
		list.getBatch().begin();
		try {
			// Example [a,b,c] moving a: the remove gives [b,c], and adding at 1 gives [b,a,c].
			list.remove(index);
			list.add(index + 1, item);
		} finally {
			list.getBatch().end();
		}
		// Selected by item rather than index, because the entry's row has changed.
		TableUtils.selectItem(actions.getTable(), item);
	}
}
