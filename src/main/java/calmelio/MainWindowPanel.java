package calmelio;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * The window of a report (Change Report): the selection model of its table and the actions that
 * the report binds to the ids of the window's menus; one of them is the default action of a row.
 */
public class MainWindowPanel extends JFrame {
	private final SessionState menuModel;
	private final ActionContext3 definitions;
	private final ActionRegistry actions = new ActionRegistry();
	private final JComponent controller = new JPanel();
	private MenuAction defaultAction;

	public MainWindowPanel(String title, SessionState menuModel, ActionContext3 definitions) {
		super(title);
		this.menuModel = (SessionState) Checks.requireNonNull(menuModel);
		this.definitions = (ActionContext3) Checks.requireNonNull(definitions);
		setContentPane(controller);
	}

	/** The selection model that the report's actions work on. */
	public SessionState getMenuModel() {
		return menuModel;
	}

	/**
	 * Binds the action to the id of the window's menus; the default action runs on a double
	 * click or Enter on a row.
	 */
	public void addAction(ActionId id, MenuAction action, boolean isDefault) {
		actions.register(id, action, definitions);
		if (isDefault) {
			defaultAction = action;
		}
	}

	public ActionRegistry getActions() {
		return actions;
	}

	/** The default action of a row, or null. */
	public MenuAction getDefaultAction() {
		return defaultAction;
	}

	/** The window's content, disabled while the report's working copy is locked. */
	static JComponent getController(MainWindowPanel owner) {
		return owner.controller;
	}
}
