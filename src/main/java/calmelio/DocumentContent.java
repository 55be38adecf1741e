/*
 * Builds the action registry, toolbar and menu bar of a compare window and keeps each action's
 * enabled state current. The constructor registers the compare actions, the optional save action
 * and the close action, fills the toolbar, and records which registered actions the menus use.
 * After show attaches listeners to both editors and the change source, every caret move, text
 * change or opened menu calls refresh. dispose detaches the same listener objects that show added.
 */
package calmelio;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * The menus and the toolbar of a compare window ({@link DocumentWindow}) with the actions of its
 * {@link MergeView}: File (Save, Close), Edit (undo, copy, take left/right), View (layouts,
 * ignore options, synchronized scrolling), Search and Navigate (previous/next change). Items are
 * enabled as far as their actions are available.
 */
final class DocumentContent implements CaretListener, ChangeListener {
	/** Saves the edited side of a compare window. */
	public static final ActionId SAVE = ActionId.create("file-save");

	private final DocumentWindow window;
	private final String subtitle;
	private final String encoding;
	private final Preferences log;
	private final CaretListener caretListener;
	private final ActionRegistry registry = new ActionRegistry();
	private final List actions = new ArrayList();
	private final ToolBar toolbar = ToolBar.create("compare", false);
	private final boolean readOnly;

	DocumentContent(final DialogDisplayer displayer, SettingsEditor settings, SessionInfo info, DocumentWindow window,
			DiffSource local, DiffSource remote, String subtitle, String encoding, Preferences log, DialogHolder frame,
			MenuAction saveAction, CaretListener caretListener) {
		this.window = (DocumentWindow) Checks.requireNonNull(window);
		this.subtitle = subtitle;
		this.encoding = encoding;
		this.log = log;
		this.caretListener = caretListener;
		// A null save action makes the window read-only: SAVE is then neither registered nor put
		// on the toolbar, and readOnly is passed on to the edit and toolbar models.
		readOnly = saveAction == null;
		final ActionGroup definitions = DiffActions.createMenu(false);
		// The save shortcut is S combined with the mask KeyboardUtil reports for menu shortcuts.
		definitions.add(SAVE, "Save", "Save the edited file.").withShortcut(KeyEvent.VK_S,
				KeyboardUtil.getMenuShortcutMask());
		ManagedWindow.registerCloseAction(definitions);
		final SettingsStore store = new SettingsStore();
		// The compare actions get their own SettingsStore, loaded with the editor's current
		// settings value.
		store.setSettings(settings.getValue(), false);
		final ViewModel errors = new ViewModel() {
			public void report(PrefsException exception) {
				// Errors from the actions open a dialog titled by the exception, or "File Compare"
				// when the exception has no title.
				Dialogs.showError(exception.getTitle() != null ? exception.getTitle() : "File Compare",
						exception.getMessage(), null, displayer);
			}
		};
		new DiffActions(definitions, registry, window.getView(), store, new SearchProvider(), errors, displayer);
		if (saveAction != null) {
			registry.register(SAVE, saveAction, definitions);
		}
		registry.register(ManagedWindow.closeAction, new SessionCloseAction(window), definitions);

		// Toolbar order: session tools, then Save when present, the session actions and the
		// navigation actions, with separators between the groups.
		final ToolbarModel tools = DiffActions.createSession("compare", readOnly);
		if (saveAction != null) {
			tools.addSeparator();
			tools.add(SAVE);
		}
		tools.addSeparator();
		DiffActions.addSessionActions(tools);
		tools.addSeparator();
		final ToolbarModel navigation = DiffActions.createNavigationSession("navigation");
		tools.add(navigation);
		tools.fillToolBar(toolbar, registry);
		toolbar.addSeparator();
		navigation.fillToolBar(toolbar, registry);
		// Collecting runs after every registration so refresh sees all menu actions; an action
		// registered later would not be refreshed.
		collect(menuModels());
	}

	/**
	 * The toolbar, shown above the panes.
	 */
	public JComponent getComponent() {
		return toolbar.getComponent();
	}

	public JMenuBar getMenuBar(DialogHolder frame) {
		// Each call builds a new menu bar from fresh menu models, all backed by the one registry.
		final JMenuBar bar = new JMenuBar();
		for (Iterator it = menuModels().iterator(); it.hasNext();) {
			final JMenu menu = ((ToolbarModel) it.next()).createMenu(registry, null);
			menu.addMenuListener(new MenuListener() {
				public void menuSelected(MenuEvent e) {
					// Refreshing as a menu opens makes its item states match the caret and text at
					// that moment.
					refresh();
				}

				public void menuDeselected(MenuEvent e) {
				}

				public void menuCanceled(MenuEvent e) {
				}
			});
			bar.add(menu);
		}
		return bar;
	}

	/**
	 * Starts following the carets of the panes.
	 */
	public void show() {
		final MergeView view = window.getView();
		view.getLeftEditor().addCaretListener(this);
		view.getRightEditor().addCaretListener(this);
		view.getChangeSource().addChangeListener(this);
		// The extra caret listener given to the constructor hears both editors too, and dispose
		// removes it again.
		if (caretListener != null) {
			view.getLeftEditor().addCaretListener(caretListener);
			view.getRightEditor().addCaretListener(caretListener);
		}
		if (log != null) {
			// Logs, for example, "Compare a.txt (UTF-8)" for subtitle a.txt and encoding UTF-8; a
			// null encoding drops the parentheses.
			log.appendLine("Compare " + subtitle + (encoding != null ? " (" + encoding + ")" : ""));
		}
		refresh();
	}

	public void dispose() {
		// Removes the same listeners show added, so the window stops calling back into this object
		// once disposed.
		final MergeView view = window.getView();
		view.getLeftEditor().removeCaretListener(this);
		view.getRightEditor().removeCaretListener(this);
		view.getChangeSource().removeChangeListener(this);
		if (caretListener != null) {
			view.getLeftEditor().removeCaretListener(caretListener);
			view.getRightEditor().removeCaretListener(caretListener);
		}
	}

	public void caretUpdate(CaretEvent e) {
		refresh();
	}

	/**
	 * The text was edited; the undo history has taken the edit once the event is over.
	 */
	public void stateChanged(ChangeEvent e) {
		// Deferred to a later event so undo availability is read only after the undo history has
		// recorded the edit.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				refresh();
			}
		});
	}

	/**
	 * Enables each action that is available now.
	 */
	public void refresh() {
		// Only actions gathered by collect are updated; actions whose ids appear in no menu are
		// not touched here.
		for (Iterator it = actions.iterator(); it.hasNext();) {
			final MenuAction action = (MenuAction) it.next();
			action.setEnabled(action.isAvailable());
		}
	}

	/**
	 * The registered action of the id, or null.
	 */
	public MenuAction getAction(ActionId id) {
		return registry.getAction(id);
	}

	private List menuModels() {
		final List menus = new ArrayList();
		final ToolbarModel file = new ToolbarModel("File");
		// SAVE is listed even for a read-only window; collect skips it there because the registry
		// returns no action for it.
		file.add(SAVE);
		file.addSeparator();
		file.add(ManagedWindow.closeAction);
		menus.add(file);

		final ToolbarModel edit = new ToolbarModel("Edit");
		CommonActions.addEditActions(edit, readOnly);
		edit.addSeparator();
		edit.add(CommonActions.COPY);
		edit.add(CommonActions.COPY_ALL);
		edit.add(CommonActions.SELECT_ALL);
		edit.addSeparator();
		edit.add(DiffActions.takeLeft);
		edit.add(DiffActions.takeRight);
		menus.add(edit);

		final ToolbarModel view = new ToolbarModel("View");
		view.add(DiffActions.besideLayout);
		view.add(DiffActions.overLayout);
		view.addSeparator();
		DiffActions.addIgnoreOptions(view);
		CommonActions.addViewActions(view);
		view.addSeparator();
		view.add(DiffActions.syncScrolling);
		menus.add(view);

		final ToolbarModel search = new ToolbarModel("Search");
		CommonActions.addSearchActions(search);
		search.add(CommonActions.REPLACE);
		search.addSeparator();
		search.add(CommonActions.PREVIOUS_ITEM);
		menus.add(search);

		final ToolbarModel navigate = new ToolbarModel("Navigate");
		navigate.add(DiffActions.previousDiff);
		navigate.add(DiffActions.nextDiff);
		menus.add(navigate);
		return menus;
	}

	private void collect(List menus) {
		for (Iterator it = menus.iterator(); it.hasNext();) {
			collect((ToolbarModel) it.next());
		}
	}

	private void collect(ToolbarModel model) {
		for (Iterator it = model.getItems().iterator(); it.hasNext();) {
			final Object item = it.next();
			// Separators and other non-id items yield no action; an action already listed, for
			// example one in two menus, is kept once.
			final MenuAction action = item instanceof ActionId ? registry.getAction((ActionId) item) : null;
			if (action != null && !actions.contains(action)) {
				actions.add(action);
			}
		}
	}
}
