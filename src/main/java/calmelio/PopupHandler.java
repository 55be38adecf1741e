package calmelio;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.JTable;

/**
 * Shows a popup menu on the popup trigger of the platform; on a table the row under the mouse
 * is selected first unless it is already selected.
 */
final class PopupHandler extends MouseAdapter {
	private final JPopupMenu menu;

	PopupHandler(JPopupMenu menu) {
		this.menu = (JPopupMenu) Checks.requireNonNull(menu);
	}

	/**
	 * Both press and release are checked, because the popup trigger comes on press on some
	 * platforms and on release on others.
	 */
	public void mousePressed(MouseEvent event) {
		maybeShow(event);
	}

	public void mouseReleased(MouseEvent event) {
		maybeShow(event);
	}

	private void maybeShow(MouseEvent event) {
		if (!event.isPopupTrigger()) {
			return;
		}
		if (event.getComponent() instanceof JTable) {
			final JTable table = (JTable) event.getComponent();
			final int row = table.rowAtPoint(event.getPoint());
			// A row already selected keeps a multiple selection intact; a point below the last row
			// (-1) leaves the selection as it is.
			if (row >= 0 && !table.isRowSelected(row)) {
				table.getSelectionModel().setSelectionInterval(row, row);
			}
		}
		// The coordinates are in the component's own space.
		menu.show(event.getComponent(), event.getX(), event.getY());
	}
}
