package calmelio;

import javax.swing.JToolBar;

/**
 * The tool bar of a repository browser.
 */
final class BrowserToolbar extends JToolBar {
	public void addAction(MenuAction action) {
		// JToolBar.add makes a button for the action; the returned button is not kept.
		add(action);
	}
}
