/*
 * Turns a main window's actions into its menu bar and toolbar. createMenuBar stores the frame,
 * registers one MenuAction per menu id in the registry, builds the menus from the model and fills
 * the toolbar from the same registry. Every bound action is also kept in a list, so refreshMenus
 * can set each one's enabled state from isAvailable, and every menu calls it when it opens.
 * createMenuBar must run first, because binding reads the frame, and refreshMenus and register do
 * nothing without it. shutdownPanels ends this by clearing the root pane's action map.
 */
package calmelio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JRootPane;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Builds the menu bar and toolbar of a main window from the application's menu model and the
 * window's action registry, and keeps their enabled state current.
 */
public final class FramePanels {
	/**
	 * Maps each ActionId to its bound MenuAction; bind fills it, and perform, register and the
	 * menu and toolbar builders read it.
	 */
	private final ActionRegistry actions = new ActionRegistry();
	/** The bound actions ({@link MenuAction}), whose enabled state {@link #refreshMenus()} updates. */
	private final List bound = new ArrayList();
	/**
	 * Filled only in createMenuBar; getToolbar returns its component whether or not that has
	 * happened.
	 */
	private final ToolBar toolbar = ToolBar.create("main", false);
	private final AppFrame application;
	/**
	 * Both stay null until createMenuBar; menuBar goes back to null in shutdownPanels.
	 */
	private MainFrame frame;
	private JMenuBar menuBar;

	public FramePanels(AppFrame application) {
		this.application = (AppFrame) Checks.requireNonNull(application);
	}

	/**
	 * Binds the window's actions to the ids of the main menu, then builds the menu bar and the
	 * toolbar; each menu updates its items each time it opens, the Window menu lists the open windows.
	 */
	public JMenuBar createMenuBar(MainFrame frame, MenuBarModel menu) {
		// Stored before binding, because bindActions and bindSelection read the frame and its main
		// panel.
		this.frame = (MainFrame) Checks.requireNonNull(frame);
		bindActions(ActionIds.createDefinitions());
		menuBar = menu.createMenuBar(actions, null);
		for (int i = 0; i < menuBar.getMenuCount(); i++) {
			final JMenu barMenu = menuBar.getMenu(i);
			// Only the menu whose text equals the Window menu id gets a builder; for every other
			// menu, windows stays null.
			final WindowMenuBuilder windows = ActionIds.WINDOW_MENU.equals(barMenu.getText())
					? new WindowMenuBuilder(barMenu, frame) : null;
			// Each menu shows the enabled state of its items for the current selection.
			barMenu.addMenuListener(new MenuListener() {
				public void menuSelected(MenuEvent e) {
					if (windows != null) {
						// The list of open windows is rebuilt before the refresh, and each menu
						// opening refreshes every bound action, not only this menu's items.
						windows.rebuild();
					}
					refreshMenus();
				}

				public void menuDeselected(MenuEvent e) {
				}

				public void menuCanceled(MenuEvent e) {
				}
			});
		}
		// Filled from the same action registry the menu bar was built from.
		ActionIds.createToolbar().fillToolBar(toolbar, actions);
		return menuBar;
	}

	private void bindActions(ActionGroup definitions) {
		// Fetched once and shared by every action below that shows a dialog, including the
		// anonymous ones that capture it.
		final DialogDisplayer displayer = frame.getDialogDisplayer();
		bind(ActionIds.ADD_PROJECT, new ExecuteAction(frame), definitions);
		bind(ActionIds.PROJECT_MANAGER, new MenuAction() {
			public void perform() {
				ProjectManagerDialog.run(frame);
			}
		}, definitions);
		bind(ActionIds.CHECK_OUT, new CheckoutAction(frame), definitions);
		bindSelection(ActionIds.PROJECT_SETTINGS, new ResolveAction(displayer, new SettingsProvider() {
			public boolean getSettings() {
				return true;
			}
		}), definitions);
		bind(ActionIds.REPOSITORY_PROFILES, new MenuAction() {
			public void perform() {
				EntryListDialog.runDialog(frame, null);
			}
		}, definitions);
		bind(ActionIds.USER_MANAGER, new MenuAction() {
			public void perform() {
				UserManagerDialog.run(frame);
			}
		}, definitions);
		bind(ActionIds.EXIT, new CloseAction(frame), definitions);
		bind(ActionIds.GOTO_FILE, new GotoFileAction(frame.getMainPanel().getFiles(), displayer), definitions);
		bindSelection(ActionIds.SELECT_DIRECTORY, new ModuleSelectionHandler(), definitions);
		bindSelection(ActionIds.SELECT_CHANGED, new FocusSelectionAction(frame.getMainPanel().getFiles(),
				frame.getMainPanel().getFiles(), new SelectionOptions(false)), definitions);
		// The close id gets its own CloseAction, separate from the Exit one, so the two are
		// registered and refreshed as two actions.
		bind(ManagedWindow.closeAction, new CloseAction(frame), definitions);
		// The project set creates this action itself; errors it reports go through an
		// ErrorDialogHandler over this window's displayer.
		bind(ActionIds.CHANGE_MASTER_PASSWORD,
				application.getProjectSet().createView(new ErrorDialogHandler(displayer), displayer), definitions);
		bind(ActionIds.RUN_COMMAND, new ShowResultAction(frame), definitions);
		bindSelection(ActionIds.RUN_CUSTOM_COMMAND, new ActionListHandler(frame), definitions);
		bind(ActionIds.PREFERENCES, new MenuAction() {
			public void perform() {
				displayer.show(new PreferencesDialog(frame.getSettings(), displayer));
			}
		}, definitions);
		bind(ActionIds.CLEAR_OUTPUT, new ClearOutputAction(frame.getMainPanel().getOutput(), null),
				definitions);
		bind(ActionIds.VIEW_RECURSIVE, frame.getMainPanel().getFiles().createRecursiveAction(), definitions);
		bind(ActionIds.VIEW_UNCHANGED, frame.getMainPanel().getFiles().createUnchangedAction(), definitions);
		bindSelection(ActionIds.VIEW_REFRESH, new RefreshFilesAction(frame, frame.getMainPanel().getFiles()), definitions);
		bindSelection(ActionIds.UPDATE, new HistoryAction(frame), definitions);
		bindSelection(ActionIds.UPDATE_TO, new TreeNodeBuilder(frame), definitions);
		bindSelection(ActionIds.COMMIT, new PreviewPresenter(frame.getMainPanel().getFiles(), frame, frame), definitions);
		bindSelection(ActionIds.SMART_COMMIT, PreviewPresenter.createSmart(frame.getMainPanel().getFiles(), frame, frame), definitions);
		bindSelection(ActionIds.CONFLICT_SOLVER, new ConflictSolverAction(frame), definitions);
		bindSelection(ActionIds.ADD, new AddFilesAction(frame), definitions);
		bindSelection(ActionIds.REMOVE, new ModuleTreeBuilder(frame), definitions);
		bindSelection(ActionIds.REVERT, new TreeEntryBuilder(frame), definitions);
		bindSelection(ActionIds.IGNORE, new FilteredSelectionAction(frame), definitions);
		bindSelection(ActionIds.CHANGE_ENCODING, new RevisionAction(frame), definitions);
		bindSelection(ActionIds.APPLY_PATCH, new ApplyPatchAction(frame, frame.getMainPanel().getFiles().getView()), definitions);
		bindSelection(ActionIds.LOCK, new ChangeTreeBuilder(frame), definitions);
		bindSelection(ActionIds.UNLOCK, new UnlockAction(frame), definitions);
		bindSelection(ActionIds.OPEN, new OpenSelectionAction(frame), definitions);
		bindSelection(ActionIds.OPEN_DIRECTORY, new SelectionAction(frame), definitions);
		bindSelection(ActionIds.WATCHERS, new SelectionActionHandler(frame), definitions);
		bindSelection(ActionIds.REFRESH_REMOTE_STATE, new RefreshRemoteStateAction(frame), definitions);
		bindSelection(ActionIds.COMPARE, new CompareAction(frame), definitions);
		// Same class as the Compare binding; the extra true argument is what sets this binding
		// apart.
		bindSelection(ActionIds.COMPARE_REVISIONS, new CompareAction(frame, true), definitions);
		bindSelection(ActionIds.LOG, new LogFileAction(frame), definitions);
		bindSelection(ActionIds.COMPARE_REPOSITORY_FILES, new CompareRepositoryAction(frame), definitions);
		bindSelection(ActionIds.TRANSACTIONS, new TransactionsAction(frame), definitions);
		bindSelection(ActionIds.ANNOTATE, new AnnotateFileAction(frame), definitions);
		bindSelection(ActionIds.CHANGE_REPORT, new CheckoutOperation(frame, frame), definitions);
		bindSelection(ActionIds.LIST_REPOSITORY_FILES, new FileListWindow.ListAction(frame), definitions);
		bindSelection(ActionIds.TAG_BROWSER, new TagBrowserDialog.BrowseAction(frame), definitions);
		bindSelection(ActionIds.COMPARE_TWO_FILES, new ChangeNodeSelector(frame), definitions);
		bindSelection(ActionIds.MERGE, new MergeAction(frame), definitions);
		bindSelection(ActionIds.ADD_TAG, new AddTagAction(frame), definitions);
		bindSelection(ActionIds.REMOVE_TAG, new RemoveTagAction(frame), definitions);
		bindSelection(ActionIds.EXPORT_BACKUP, new ExportBackupAction(frame), definitions);
		bindSelection(ActionIds.IMPORT, new ExecuteAction2(frame), definitions);
		bind(ActionIds.HELP_CONTENTS, new MenuAction() {
			public void perform() {
				// An exception while creating or showing the help window is reported in an error
				// dialog titled Help, showing its message, instead of leaving perform.
				try {
					new HelpWindow().setVisible(true);
				} catch (Exception e) {
					Dialogs.showError(null, "Help", e.getMessage(), displayer);
				}
			}
		}, definitions);
		bind(ActionIds.TIP_OF_THE_DAY, new TipOfTheDay(frame), definitions);
		bind(ActionIds.CHECK_FOR_UPDATES, new EnablementAction(frame, frame.getMainPanel().getFiles(),
				application.getAutoUpdater(), application.createHandler(), Registry.getInstance()), definitions);
		bind(ActionIds.REGISTER, new LicenseLoader(frame), definitions);
		bind(ActionIds.ABOUT, OpenEntryAction.create(displayer, application.getOptions(), application.getSettings(),
				application.getApp().getLicenseInfo()), definitions);
	}

	/**
	 * Binds an action that works on the selection of the window's file view.
	 */
	private void bindSelection(ActionId id, ActionBase action, ActionGroup definitions) {
		// The wrapper gets the window's file panel and the frame, so frame must already be set
		// when this runs.
		bind(id, new SelectionMenuAction(action, frame.getMainPanel().getFiles(), frame), definitions);
	}

	private void bind(ActionId id, MenuAction action, ActionGroup definitions) {
		// Registered before the accelerator is read, so the value passed to the key bindings
		// lookup is the accelerator the action has after registration.
		actions.register(id, action, definitions);
		// The key stroke the user chose in the preferences replaces the default one.
		action.setAccelerator(application.getUserSettings().getKeyBindings().get(id, action.getAccelerator()));
		// Every action goes into bound, even one whose id has no menu item or button, so
		// refreshMenus reaches them all.
		bound.add(action);
	}

	/**
	 * Performs the bound action if it is available now (a double-click on a file opens it).
	 */
	public void perform(ActionId id) {
		// Availability is checked now rather than trusting the enabled flag, which changes only in
		// refreshMenus; an unknown id or an unavailable action does nothing.
		MenuAction action = actions.getAction(id);
		if (action != null && action.isAvailable()) {
			action.perform();
		}
	}

	/**
	 * Enables each action that is available now; its menu items and buttons follow.
	 */
	public void refreshMenus() {
		// Before createMenuBar and after shutdownPanels, no enabled state is touched.
		if (menuBar == null) {
			return;
		}
		for (Iterator it = bound.iterator(); it.hasNext();) {
			MenuAction action = (MenuAction) it.next();
			action.setEnabled(action.isAvailable());
		}
	}

	public ActionRegistry getActions() {
		return actions;
	}

	public JComponent getToolbar() {
		return toolbar.getComponent();
	}

	/**
	 * Makes the shortcut of the action work in the window even though no menu item shows it.
	 */
	public void register(ActionId id) {
		MenuAction action = actions.getAction(id);
		// Does nothing for an unknown id, before createMenuBar has set the frame, or for an action
		// without an accelerator.
		if (action == null || frame == null || action.getAccelerator() == null) {
			return;
		}
		JRootPane root = frame.getRootPane();
		// The ActionId object serves as the key in both maps; WHEN_IN_FOCUSED_WINDOW makes the
		// keystroke work wherever the focus is inside the window.
		root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(action.getAccelerator(), id);
		root.getActionMap().put(id, action);
	}

	/**
	 * Drops the window's actions once it is closed.
	 */
	public void shutdownPanels() {
		if (frame != null) {
			// Clearing the whole action map also drops the entries register added, so their
			// keystrokes stop working; the input map keeps its entries with no action behind them.
			frame.getRootPane().getActionMap().clear();
		}
		// From now on refreshMenus returns at once.
		menuBar = null;
	}
}
