/*
 * Dialog for editing the list of repository profiles and their passwords. runDialog loads the
 * password entries from the password store and opens the dialog over a ListEditSession of the
 * project tree. If the user confirms, it writes the passwords back, commits the session and saves
 * the list. The dialog shows the profiles in a table with name, CVS location and value columns,
 * with a popup menu and a row of buttons bound to the same actions. A TrackerDecorator keeps the
 * row selection across table refreshes.
 */
package calmelio;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

public final class EntryListDialog extends BaseDialog {
	private final DialogDisplayer location;
	private final RevisionStore connector;
	private final ValueRenderer optionsPanel;
	private final ListEditSession sessionStatus;
	private final ChangeAware nodeModel;
	private final SelectionTracker mainPanel;
	private final ActionContext2 context;

	/**
	 * Returns true only when the user confirmed and both the password write and the save ran. A
	 * load failure, a cancel or a write failure returns false with the session left uncommitted.
	 */
	public static boolean runDialog(ActionContext2 context, Repository preselect) {
		DialogDisplayer location = context.getDialogDisplayer();
		RepositoryList repos = context.getApplication().getProjectTree();
		// Can be null; the dialog then opens without a preselected row.
		Repository initial = repos.findRepository(preselect);

		RevisionStore connector = context.getApplication().getProjectSet();
		IdEntryTable nodeModel;
		try {
			// A failure to read the passwords file is shown as information and ends the dialog
			// before it is built.
			nodeModel = connector.getEntry(new CvsContentProvider(RepositoryList.getPasswordsFile().getPath(), location));
		} catch (CvsException2 e) {
			Dialogs.showInfo(RepositoryProfileText.getHeading(), e.getMessage(), null, location);
			return false;
		}
		// The copies stay bound to the password store, so they keep (and save) their passwords;
		// passwords edited in the dialog go to nodeModel until it is written to the store.
		ConnectionPreferences oldState = new ConnectionPreferences(connector);
		ListEditSession sessionStatus = new ListEditSession(repos, oldState);
		EntryListDialog ui = new EntryListDialog(context, sessionStatus, nodeModel, connector, location);
		if (initial != null) {
			ui.refreshEntry(initial);
		}
		// A cancel returns here, so edits stay in the session's copies and nothing is committed or
		// saved.
		if (!Dialogs.answeredYes(ui, location))
			return false;
		try {
			// Passwords are written before commit and save. If the write fails, the repository
			// list is left untouched.
			connector.copyTo(nodeModel, new CvsContentProvider(RepositoryList.getPasswordsFile().getPath(), location));
		} catch (CvsException2 e) {
			Dialogs.showInfo(RepositoryProfileText.getHeading(), e.getMessage(), null, location);
			return false;
		}
		sessionStatus.commit();
		repos.save(connector);
		return true;
	}

	private EntryListDialog(ActionContext2 context, ListEditSession sessionStatus, ChangeAware nodeModel,
			RevisionStore connector, DialogDisplayer location) {
		// Each argument passes Checks.requireNonNull before it is stored.
		this.sessionStatus = ((ListEditSession) Checks.requireNonNull(sessionStatus));
		this.nodeModel = ((ChangeAware) Checks.requireNonNull(nodeModel));
		this.context = ((ActionContext2) Checks.requireNonNull(context));
		this.connector = ((RevisionStore) Checks.requireNonNull(connector));
		this.location = ((DialogDisplayer) Checks.requireNonNull(location));

		setHeading(RepositoryProfileText.getHeading());

		List list = new ArrayList();
		list.add(new ProfileNameColumn(RepositoryProfileText.getProfileNameLabel()));
		list.add(new CvsLocationColumn(RepositoryProfileText.getCvsLocationLabel()));
		// Receives list.size(), which is 2 at this point: the number of columns added before it
		// and its own index once added.
		this.optionsPanel = new ValueRenderer(list.size());
		list.add(this.optionsPanel);

		this.mainPanel = SelectionTracker.create(list);
		// The tracker's rows are the repositories of the session's model, not the project tree's
		// originals.
		this.mainPanel.setSelection(((RepositoryList) sessionStatus.getModel()).getRepositories());
		AncestorComponent table = this.mainPanel.getRows();
		AncestorComponent.configure(table);

		TrackerDecorator.decorate(this.mainPanel);

		initComponents();
	}

	/**
	 * Builds the actions, registers them with one TableActionGroup, puts them into the popup and
	 * the button row, and lays out the table above the buttons.
	 */
	protected JComponent createComponent() {
		AncestorComponent table = this.mainPanel.getRows();
		TableActionGroup actions = new TableActionGroup(table);
		actions.setTracking(true);

		MenuAction addAction = createAddAction(actions);
		MenuAction deleteAction = createDeleteAction(actions);
		MenuAction editAction = createMoveAction(actions);
		MenuAction renameAction = createRenameAction(actions);
		MenuAction detailsAction = createDetailsAction(actions);

		// The edit action becomes the table's default action.
		TableActions.installDefaultAction(table, editAction);

		MenuBuilder tablePopup = new MenuBuilder("table", false);
		tablePopup.addItem(editAction);
		tablePopup.markSeparatorPoint();
		tablePopup.addItem(addAction);
		tablePopup.addItem(deleteAction);
		tablePopup.markSeparatorPoint();
		tablePopup.addItem(renameAction);
		tablePopup.markSeparatorPoint();
		tablePopup.addItem(detailsAction);
		// The popup order is edit, then add and copy, then delete, then show-passwords, with
		// separators between the groups.
		table.addMouseListener(new PopupHandler(tablePopup.getPopupMenu().getPopupMenu()));

		// The scroll pane gets a size of 400 by 240.
		TableScrollPane tablePane = TableScrollPane.wrap(table);
		RectangleUtils.applySize(tablePane, new Dimension(400, 240));

		ComponentRegistry registry = ComponentRegistry.create();
		JButton addButton = addButton(addAction, table, registry);
		JButton deleteButton = addButton(deleteAction, table, registry);
		JButton editButton = addButton(editAction, table, registry);
		JButton renameButton = addButton(renameAction, table, registry);

		MenuAction uploadAction = new UploadAction(this.mainPanel.getSelection(), actions);

		JButton uploadButton = addButton(uploadAction, table, registry);
		MenuAction dumpAction = new DumpAction(this.mainPanel.getSelection(), actions);

		JButton dumpButton = addButton(dumpAction, table, registry);

		// Must follow the registration of all six buttons so that each of them gets the common
		// size.
		registry.equalizeSizes();
		// There are three rows (fill, gap, plain) and twelve columns. The table spans row 0 across
		// all twelve columns, and the buttons sit in row 2 at columns 0, 2, 4, 6, 8 and 10. The
		// wide gaps at columns 5 and 7 set the column-6 button apart from the others.
		GridLayoutBuilder p = new GridLayoutBuilder();
		p.addFillRow();
		p.addGapRow();
		p.addRow();
		p.addColumn();
		p.addGapColumn();
		p.addColumn();
		p.addGapColumn();
		p.addColumn();
		p.addWideGapColumn();
		p.addColumn();
		p.addWideGapColumn();
		p.addColumn();
		p.addGapColumn();
		p.addColumn();
		p.addFillColumn();
		p.add(tablePane, 0, 0, 1, 12);
		p.add(addButton, 2, 0);
		p.add(deleteButton, 2, 2);
		p.add(editButton, 2, 4);
		p.add(renameButton, 2, 6);
		p.add(uploadButton, 2, 8);
		p.add(dumpButton, 2, 10);

		return p.build();
	}

	/**
	 * After the base cleanup, the value renderer's raw mode is switched off.
	 */
	protected void cleanup() {
		super.cleanup();
		this.optionsPanel.setRaw(false);
	}

	private MenuAction createAddAction(TableActionGroup actions) {
		PanelAction action = new ClearRevisionTask(this, actions);
		action.setName(RepositoryProfileText.getAddLabel());
		action.setAccelerator(AncestorComponent.ADD_KEY);
		actions.register(action);
		return action;
	}

	/**
	 * Returns the action labelled for copying, with key code 68 plus the menu-shortcut modifier as
	 * its accelerator.
	 */
	private MenuAction createDeleteAction(TableActionGroup actions) {
		PanelAction copyAction = new SelectedRevisionTask(this, actions);

		copyAction.setName(RepositoryProfileText.getCopyLabel());
		copyAction.setAccelerator(KeyStroke.getKeyStroke(68, KeyModifiers.MENU_SHORTCUT));
		actions.register(copyAction);
		return copyAction;
	}

	private MenuAction createMoveAction(TableActionGroup actions) {
		PanelAction action = new ApplyChangesAction(this, actions);
		action.setName(RepositoryProfileText.getEditLabel());
		actions.register(action);
		return action;
	}

	/**
	 * Returns the action labelled for deleting, bound to the table's delete key.
	 */
	private MenuAction createRenameAction(TableActionGroup actions) {
		PanelAction action = new RemoveEntriesTask(this, actions);
		action.setName(RepositoryProfileText.getDeleteLabel());
		action.setAccelerator(AncestorComponent.DELETE_KEY);
		actions.register(action);
		return action;
	}

	private MenuAction createDetailsAction(TableActionGroup actions) {
		PanelAction action = new LoadAction(this, actions);
		action.setName(RepositoryProfileText.getShowPasswordsLabel());
		actions.register(action);
		return action;
	}

	/**
	 * Opens a CvsConnectPanel that edits passwords in nodeModel and is prefilled from initial when
	 * given. On confirmation, the new profile is added to the tracker's selection list and its row
	 * is selected; on cancel nothing changes.
	 */
	private void addEntry(Repository initial) {
		CvsConnectPanel ui = new CvsConnectPanel(this.context, new ProfileListener(this, null),
				this.context.getPreferences(), this.nodeModel);
		if (initial != null) {
			ui.setInitial(initial);
		}
		if (!Dialogs.answeredYes(ui, this.context.getDialogDisplayer()))
			return;
		Repository entry = ui.getProfile();
		this.mainPanel.getSelection().add(entry);
		TableUtils.selectItem(this.mainPanel.getRows(), entry);
	}

	private void refreshEntry(Repository preselect) {
		// The table holds the session's working copies, so the preselected repository is mapped to
		// its copy before its row can be found.
		Repository entry = (Repository) this.sessionStatus.getWorkingCopy(preselect);
		TableUtils.selectItem(this.mainPanel.getRows(), entry);
	}

	private static JButton addButton(MenuAction action, AncestorComponent table,
			ComponentRegistry registry) {
		// Registers the action on the table as well as creating its button, and records the button
		// for size equalizing.
		table.registerAction(action);
		JButton button = MenuItemBuilder.createButton(action);
		registry.register(button);
		return button;
	}

	/**
	 * Package-visible accessors that give other classes of the package the dialog's private
	 * members.
	 */
	static void addEntryTo(EntryListDialog e, Repository entry) {
		e.addEntry(entry);
	}

	static ChangeAware modelOf(EntryListDialog e) {
		return e.nodeModel;
	}

	static ActionContext2 contextOf(EntryListDialog e) {
		return e.context;
	}

	static SelectionTracker panelOf(EntryListDialog e) {
		return e.mainPanel;
	}

	static ValueRenderer optionsPanelOf(EntryListDialog e) {
		return e.optionsPanel;
	}

	static DialogDisplayer locationOf(EntryListDialog e) {
		return e.location;
	}

	static RevisionStore connectorOf(EntryListDialog e) {
		return e.connector;
	}

	/**
	 * Keeps the selected profiles selected when the rows of the tracker's table are refreshed,
	 * for example after an entry was added, moved or edited.
	 */
	private static final class TrackerDecorator implements ListSelectionListener, TableModelListener {
		/**
		 * Holds the last settled selection as model row objects rather than indices, so it
		 * survives re-sorting and row shifts.
		 */
		private final AncestorComponent table;
		private List selected = new ArrayList();

		private TrackerDecorator(AncestorComponent table) {
			this.table = table;
		}

		static void decorate(SelectionTracker tracker) {
			final AncestorComponent table = tracker.getRows();
			final TrackerDecorator decorator = new TrackerDecorator(table);
			table.getSelectionModel().addListSelectionListener(decorator);
			table.getModel().addTableModelListener(decorator);
		}

		public void valueChanged(ListSelectionEvent event) {
			// Adjusting events and an empty table leave the remembered selection as it was.
			if (event.getValueIsAdjusting() || table.getRowCount() == 0) {
				return;
			}
			final List rows = ((Table) table.getModel()).getRows();
			final int[] viewRows = table.getSelectedRows();
			final List items = new ArrayList();
			for (int i = 0; i < viewRows.length; i++) {
				// View indices are converted to model indices so that a sorted view still yields
				// the right row objects.
				items.add(rows.get(table.convertRowIndexToModel(viewRows[i])));
			}
			selected = items;
		}

		public void tableChanged(TableModelEvent event) {
			// The selection is captured now, because the selection change that follows the refresh
			// would overwrite the field with an empty list.
			final List items = selected;
			// The table drops its selection after this listener has run, so the selection is
			// restored afterwards.
			EdtUtil.invokeLater(new Runnable() {
				public void run() {
					// Restores the selection only if nothing is selected, so a selection made in
					// the meantime is kept.
					if (table.getSelectedRowCount() == 0) {
						TableUtils.selectItems(table, items);
					}
				}
			});
		}
	}
}
