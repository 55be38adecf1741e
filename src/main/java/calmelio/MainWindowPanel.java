package calmelio;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.BadLocationException;

/**
 * The window of a report (Change Report): the files of the report with their states and
 * revisions, the selection model of its table and the actions that the report binds to the ids of
 * the window's menus; one of them is the default action of a row.
 */
public class MainWindowPanel extends DialogSource implements EntryProvider, ChangeReportView, FocusCycleOwner,
		FileActions, JobTracker, LookupProvider, UiHelper, ToggleCallback {
	private final FileOperation report;
	private final ActionContext2 context;
	private final Table table;
	private final SessionState menuModel;
	private final ActionContext3 definitions = ChangeReportMenus.getActionGroup();
	private final ActionRegistry actions = new ActionRegistry();
	private final JLabel header = new JLabel();
	private final JComponent controller = new JPanel(new BorderLayout());
	private final ChangesArea changes = new ChangesArea();
	private final FocusCycle focusCycle = new FocusCycle(new FocusableItem() {
		public FocusComponent getComponent() {
			return changes;
		}
	});
	private final Application application;
	private ViewActions viewActions;
	private ChangeReportMenus menus;
	private boolean showUnchanged;
	private MenuAction defaultAction;

	/**
	 * The window of the report, which has run; the report is {@link ContentHolder} and {@link Named}.
	 */
	public MainWindowPanel(FileOperation report, ActionContext2 context) {
		super(context.getDialogDisplayer());
		this.report = (FileOperation) Checks.requireNonNull(report);
		this.context = (ActionContext2) Checks.requireNonNull(context);
		// The report must also be a ContentHolder and Named; otherwise these casts throw
		// ClassCastException.
		final ContentHolder holder = (ContentHolder) report;
		final RevisionOrder states = holder.getStatusChoices();
		final List columns = new ArrayList();
		// The File column sorts with compareValues. The state column sorts by the report's own
		// state order.
		columns.add(new BaseRenderer("File") {
			protected String toText(Object value) {
				return ((Revision) value).getDisplayText();
			}

			public int compare(Object left, Object right, boolean ascending) {
				return compareValues(left, right, ascending);
			}
		});
		columns.add(new BaseRenderer(states.getSortName()) {
			protected String toText(Object value) {
				return states.nameOf((Revision) value);
			}

			public int compare(Object left, Object right, boolean ascending) {
				// applyDirection applies the ascending flag to the states' comparison.
				return RevisionOrder.applyDirection(states.compare((Revision) left, (Revision) right), ascending);
			}
		});
		// The report adds its own columns after File and the state, before the table is made from
		// the list.
		holder.addColumns(columns);
		table = Table.create(columns, true);
		EntryTableModel model = new EntryTableModel(table.getTable());
		menuModel = new SessionState(model, model, this);
		application = new Application() {
			public MenuAction getExitAction() {
				// Returns a new CloseAction on every call.
				return new CloseAction(MainWindowPanel.this.context);
			}

			public List getWindowMenuSupport() {
				return null;
			}
		};
		viewActions = new ViewActions(definitions, actions, getDisplayer(), new ErrorDialogHandler(getDisplayer()),
				context.getApplication().getSettings().getCompareEditorSettings(), this, this, this, this, this, menuModel, this);
		menus = new ChangeReportMenus(actions, application, this, (Named) report, this);
		holder.populateTabs(context.getTarget(), getDisplayer(), new ErrorDialogHandler(getDisplayer()), this);
		// Close and Refresh are added with false, so a default action the report set in
		// populateTabs stays.
		addAction(ManagedWindow.closeAction, new MenuAction() {
			public void perform() {
				getWindow().requestClose();
			}
		}, false);
		addAction(ActionIds.VIEW_REFRESH, new MenuAction() {
			public void perform() {
				refresh();
			}
		}, false);
		table.getTable().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// Runs only on a double click, and only when a default action exists and is
				// available at that moment.
				if (e.getClickCount() == 2 && defaultAction != null && defaultAction.isAvailable()) {
					defaultAction.perform();
				}
			}
		});
		table.getTable().setComponentPopupMenu(menus.createPopupMenu());
		table.getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Waits until the selection settles, so the diff is not rebuilt at each step of a
				// drag.
				if (!e.getValueIsAdjusting()) {
					showChanges();
				}
			}
		});
		changes.setEditable(false);
		// Monospaced keeps diff columns aligned; the current font size is kept.
		changes.setFont(new Font("Monospaced", Font.PLAIN, changes.getFont().getSize()));
		header.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		controller.add(header, BorderLayout.NORTH);
		JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, table.getComponent(), new JScrollPane(changes));
		// The table gets 40% of any extra height and the changes pane 60%.
		split.setResizeWeight(0.4);
		controller.add(split, BorderLayout.CENTER);
		// Filled once from the report, which has already run. refresh fills the table again later.
		fill();
	}

	/** The selection model that the report's actions work on. */
	public SessionState getMenuModel() {
		return menuModel;
	}

	/**
	 * Binds the action to the id of the window's menus; the default action runs on a double
	 * click on a row.
	 */
	public void addAction(ActionId id, MenuAction action, boolean isDefault) {
		actions.register(id, action, definitions);
		if (isDefault) {
			// Only the last action added as default is kept. An action added with false never
			// clears it.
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

	/** The rows of the table: the reports of the changed files ({@link ReportEntry}). */
	public List getRows() {
		return table.getRows();
	}

	/** The table of the files. */
	public AncestorComponent getTable() {
		return table.getTable();
	}

	/** The window's content, disabled while the report's working copy is locked. */
	static JComponent getController(MainWindowPanel owner) {
		return owner.controller;
	}

	/** Before a file of the report is saved, the report forgets its results. */
	public void prepare() {
		// prepare and close bracket the saving of a file: the results are dropped before the save
		// and the report runs again after it.
		report.reset();
	}

	/** Once a file of the report is saved, the report is made again. */
	public void close() {
		refresh();
	}

	/** Makes the report again in the background and shows its new results. */
	public void refresh() {
		context.getTaskQueue().submit(ActionTask.create(new Task() {
			public boolean execute(Event event, CancelFlag cancelFlag, ProgressTracker tracker) {
				// Runs off the event thread. The table is refilled on the event thread whether the
				// report succeeds, fails or is cancelled.
				boolean done = report.execute(event, cancelFlag, tracker);
				EdtUtil.invokeLater(new Runnable() {
					public void run() {
						// fill reads getResults again. If the results are null, the table is
						// emptied.
						fill();
					}
				});
				return done;
			}
		}, context.getApplication().getExecutor(), context.getDialogDisplayer()));
	}

	/** Shows the files of the report that are not equal, with the time the report was made. */
	private void fill() {
		ProgressMonitor2 results = report.getResults();
		List rows = new ArrayList();
		String title = ((Named) report).getTitle();
		if (results != null) {
			for (Iterator i = results.getEntries().iterator(); i.hasNext();) {
				FileDiffEntry entry = (FileDiffEntry) i.next();
				// Unchanged files are skipped unless shown. EQUAL is on the left of equals, so a
				// null status counts as changed.
				if (showUnchanged || !StatusNames.EQUAL.equals(entry.getStatus())) {
					rows.add(new ReportEntry(entry, title));
				}
			}
		}
		table.setRows(rows);
		String timestamp = ((ContentHolder) report).getTimestamp();
		// For example, description "X" with timestamp "T" gives "X T"; without a timestamp only
		// "X" is shown.
		header.setText(((Named) report).getDescription() + (timestamp != null ? " " + timestamp : ""));
	}

	/** The changes of the selected file line by line (as a unified diff), or nothing. */
	public String getChanges() {
		return changes.getText();
	}

	/**
	 * Shows the changes of the one selected file line by line, from the repository's side to the
	 * working copy's.
	 */
	private void showChanges() {
		AncestorComponent view = table.getTable();
		// Changes are shown only when exactly one row is selected; none or several clear the pane.
		// The view index is mapped to the model index because the table can be sorted.
		Revision revision = view.getSelectedRowCount() == 1
				? (Revision) table.getRows().get(view.convertRowIndexToModel(view.getSelectedRow())) : null;
		StringWriter text = new StringWriter();
		if (revision != null) {
			FileDiffEntry entry = (FileDiffEntry) revision.getUserObject();
			Map options = new HashMap();
			options.put("gutter", "3");
			options.put("eol", "\n");
			try {
				// The repository file is the first side, so lines only in the working file show as
				// added.
				InputStream repository = open(entry.getRepositoryFile());
				InputStream working = open(entry.getWorkingFile());
				try {
					// Both files are read in the platform's default charset.
					new UnifiedDiffWriter(options).writeDiff(repository, working, java.nio.charset.Charset.defaultCharset().name(), text);
				} finally {
					repository.close();
					working.close();
				}
			} catch (IOException e) {
				// On a read error, the pane shows the error message instead of a diff.
				text.write(e.getLocalizedMessage());
			}
		}
		changes.setText(text.toString());
		// Back to the top, so gotoChange searches from the first line.
		changes.setCaretPosition(0);
	}

	/** The file's content; nothing for a missing file. */
	private static InputStream open(File file) throws IOException {
		// A null, missing or non-regular file reads as empty, so an added or removed file is
		// compared against nothing.
		return file != null && file.isFile() ? (InputStream) new FileInputStream(file)
				: new ByteArrayInputStream(new byte[0]);
	}

	protected JComponent createPanel() {
		return controller;
	}

	protected JMenuBar createMenuBar() {
		return menus.createMenuBar(application);
	}

	/** The toolbar: Refresh, previous/next change, Compare and Log. */
	protected JComponent createContent() {
		return menus.createToolBar();
	}

	public ViewActions getViewActions() {
		return viewActions;
	}

	public FocusCycle getFocusCycle() {
		return focusCycle;
	}

	public void setShowSubdirectories(boolean show) {
		// Only passed on to the report; no refresh starts here.
		report.setRecursive(show);
	}

	public void setShowUnchanged(boolean show) {
		// Also kept here, because fill uses this flag to filter EQUAL files, even in results made
		// before the change.
		showUnchanged = show;
		report.setIncludeUnchanged(show);
	}

	/** Makes the report again, as View|Unchanged Files says. */
	public void updateRows() {
		refresh();
	}

	/** Shows the changes of the selected file again, as the compare settings are now. */
	public void toggled() {
		showChanges();
	}

	/** Moves the caret of the line-by-line changes to the next or the previous change (hunk). */
	public void gotoChange(boolean next) {
		try {
			String text = changes.getText();
			// The search starts one line after (or before) the caret's line, so the hunk at the
			// caret is skipped.
			int line = changes.getLineOfOffset(changes.getCaretPosition());
			for (int i = next ? line + 1 : line - 1; i >= 0 && i < changes.getLineCount(); i += next ? 1 : -1) {
				// Hunk headers start with "@@". The caret moves to the first one found in that
				// direction, and stays put if there is none.
				if (text.startsWith("@@", changes.getLineStartOffset(i))) {
					changes.setCaretPosition(changes.getLineStartOffset(i));
					return;
				}
			}
		} catch (BadLocationException e) {
			// The text has the lines counted above.
		}
	}

	/** The pane of the changes line by line; Navigate|Goto Line selects one of its lines. */
	private static final class ChangesArea extends JTextArea implements SelectableView {
		public int getSelection() {
			try {
				// The caret's 0-based line, or 0 if the offset is out of range.
				return getLineOfOffset(getCaretPosition());
			} catch (BadLocationException e) {
				return 0;
			}
		}

		public void select(int index) {
			try {
				setCaretPosition(getLineStartOffset(Math.max(0, Math.min(index, getLineCount() - 1))));
			} catch (BadLocationException e) {
				// The index is within the lines.
			}
		}

		public boolean hasFocusTarget() {
			return isShowing() && isFocusable();
		}

		public FocusComponent getParentPane() {
			// Acts as its own parent pane only while it sits in a container.
			return getParent() != null ? this : null;
		}
	}

	protected void onAttached() {
		// The title is set before super.onAttached, as in the log window.
		getWindow().setTitle(((Named) report).getTitle());
		super.onAttached();
	}
}
