package calmelio;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The List Repository Files window of a working-copy directory: the files the repository has
 * below it, removed ones too, with their newest revisions, a search field over their names, and
 * the actions of {@link FileListActions}.
 */
final class FileListWindow extends ActiveItemProvider implements RefreshListener {
	private final ActionContext2 context;
	private final DataModel model;
	private final FileListActions actions;
	private final JTextField searchField = new JTextField(20);

	FileListWindow(final ActionContext2 context, BranchRef directory, String repositoryPath) {
		this.context = context;
		model = new DataModel(directory, repositoryPath);
		// The menu action brings the main window to the front. The cast requires the context to be
		// a MainFrame.
		actions = new FileListActions(model, this, context, context.getTarget(), this, new MenuAction() {
			public void perform() {
				((MainFrame) context).toFront();
			}
		}, context.getDialogDisplayer());
		setTitle("List Repository Files: " + directory.getName());

		JTable table = new JTable(model);
		// The table shares the model's selection model, so the actions see the table's selection.
		table.setSelectionModel(model.getSelectionModel());
		table.setComponentPopupMenu(actions.createPopupMenu());
		// Every edit filters again with the whole current text of the field.
		searchField.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				model.setFilter(searchField.getText());
			}

			public void removeUpdate(DocumentEvent e) {
				model.setFilter(searchField.getText());
			}

			public void changedUpdate(DocumentEvent e) {
				model.setFilter(searchField.getText());
			}
		});
		JPanel search = new JPanel(new BorderLayout(5, 0));
		search.add(new JLabel("Search:"), BorderLayout.WEST);
		search.add(searchField, BorderLayout.CENTER);
		JPanel top = new JPanel(new BorderLayout());
		top.add(actions.createToolbar(), BorderLayout.CENTER);
		top.add(search, BorderLayout.EAST);
		JScrollPane scroll = new JScrollPane(table);
		scroll.setPreferredSize(new Dimension(700, 400));
		getContentPane().add(top, BorderLayout.NORTH);
		getContentPane().add(actions.createFileTablePanel(scroll), BorderLayout.CENTER);
		setJMenuBar(actions.createMenuBar(this));
		pack();
		// This cast also requires the context to be a MainFrame.
		setLocationRelativeTo((MainFrame) context);
	}

	/** Opens the window on the directory and lists its files in the background. */
	static FileListWindow open(ActionContext2 context, BranchRef directory) throws java.io.IOException {
		// repositoryPathOf may throw before any window exists. After that, the window is shown,
		// then onOpen runs, and only then does the listing start.
		FileListWindow window = new FileListWindow(context, directory, RlogListingTask.repositoryPathOf(directory));
		window.setVisible(true);
		window.actions.onOpen();
		window.refresh();
		return window;
	}

	public JTextField getSearchField() {
		return searchField;
	}

	public DataModel getModel() {
		return model;
	}

	/** Lists the files of the repository again. */
	public void refresh() {
		new RlogListingTask(context, model.getDirectory()) {
			protected void show(List logs) {
				// A listing that arrives after the window is closed is dropped.
				if (!isDisposed()) {
					model.setLogs(logs);
				}
			}
		}.submit();
	}

	/** The window shows no item of its own. */
	public ActiveItem getActiveItem() {
		return null;
	}

	/** No menu of the window has a group. */
	public List getSelectionMenu() {
		return null;
	}

	protected void onDisposed() {
		actions.onClose();
	}

	/**
	 * Query|List Repository Files...: lists the repository files below the selected directory.
	 */
	static final class ListAction extends ActionBase {
		private final ActionContext2 context;

		ListAction(ActionContext2 context) {
			this.context = (ActionContext2) Checks.requireNonNull(context);
		}

		protected boolean isEnabled(ActionContext ctx, DiffRequest request) {
			// The action is enabled only when the remote resource's directory has a CVS
			// subdirectory.
			return request != null && request.getRemoteResource() != null
					&& new java.io.File(request.getRemoteResource().getFile(), "CVS").isDirectory();
		}

		protected void perform(ActionContext ctx, DiffRequest request) {
			try {
				// An IOException is shown in an error dialog instead of being passed on.
				open(context, request.getRemoteResource());
			} catch (java.io.IOException e) {
				Dialogs.showError(null, "List Repository Files", e.getLocalizedMessage(), context.getDialogDisplayer());
			}
		}
	}
}
