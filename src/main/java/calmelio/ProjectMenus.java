/*
 * Defines the File menu of a project window, with Reload and the shared close action, and binds
 * both actions. install registers Reload to read the selected file anew through the controller,
 * and Close to dispose the window. getActionGroup supplies the names and descriptions that install
 * registers against. createMenuBar builds the menu from the registry that install fills.
 */
package calmelio;

import javax.swing.JFrame;
import javax.swing.JMenuBar;

/**
 * The menus of a project window: File with Reload and Close.
 */
final class ProjectMenus {
	private static final ActionId RELOAD = ActionId.create("project-window-reload");

	private final JFrame window;
	private final ProjectController controller;
	private final ActionRegistry actions = new ActionRegistry();

	ProjectMenus(JFrame window, ProjectController controller, FrameSettings settings, ActionRegistry mainActions,
			ContentView view, ErrorDialogHandler errors, DialogDisplayer displayer) {
		this.window = window;
		this.controller = controller;
	}

	static ToolbarModel getFileMenu() {
		ToolbarModel menu = new ToolbarModel("File");
		menu.add(RELOAD);
		menu.addSeparator();
		menu.add(ManagedWindow.closeAction);
		return menu;
	}

	static ActionGroup getActionGroup() {
		ActionGroup group = new ActionGroup();
		group.add(RELOAD, "Reload", "Read the selected file anew.");
		ManagedWindow.registerCloseAction(group);
		return group;
	}

	/** Binds the actions of the menus. */
	void install() {
		ActionGroup definitions = getActionGroup();
		actions.register(RELOAD, new MenuAction() {
			public void perform() {
				controller.reload();
			}
		}, definitions);
		actions.register(ManagedWindow.closeAction, new MenuAction() {
			public void perform() {
				window.dispose();
			}
		}, definitions);
	}

	void uninstall() {
		// After uninstall, Reload stays in the menu but can no longer be chosen; the close action
		// is left as it is.
		actions.getAction(RELOAD).setEnabled(false);
	}

	JMenuBar createMenuBar(JFrame window) {
		JMenuBar bar = new JMenuBar();
		bar.add(getFileMenu().createMenu(actions, null));
		return bar;
	}
}
