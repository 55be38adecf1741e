package calmelio;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;

/**
 * The actions of a file list window and the menus, toolbars and popups built from them.
 */
public interface ActionSet {
	/**
	 * The popup, toolbar and menu bar come from the same actions, so one action's state shows in
	 * all of them.
	 */
	JPopupMenu createPopupMenu();

	JComponent createToolbar();

	JComponent createFileTablePanel(JComponent table);

	JMenuBar createMenuBar(ActiveItemProvider activeItemProvider);

	/** Enables or disables the actions that change files. */
	void setEnabledState(boolean enabledState);

	/** Called when the window opens. */
	void onOpen();

	/** Called when the window closes. */
	void onClose();
}
