package calmelio;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A double-click in the repository browser chooses the directory under the mouse.
 */
final class BrowserListener extends MouseAdapter {
	private final RepositoryBrowserDialog dialog;

	BrowserListener(RepositoryBrowserDialog dialog) {
		this.dialog = dialog;
	}

	public void mouseClicked(MouseEvent e) {
		// Only the second click chooses the directory; a third or fourth click in the same run
		// does not.
		if (e.getClickCount() == 2) {
			RepositoryBrowserDialog.updateSelection(dialog);
		}
	}
}
