package calmelio;

import java.awt.Dimension;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JSplitPane;

/**
 * The log window of a file: the revision graph with its branches and tags, the details of the
 * selected revision, and the actions of {@link LogActions} in its menus, tool bar and popup
 * menu. It is listed in the Window menu under the main window it was opened from.
 */
final class LogWindow extends DialogSource {
	private final WorkingRoot root;
	private final LogContext context;
	private final LogGraphView graph;
	private final Spinner spinner;
	private final RevisionDetailsPanel details;
	private final LogActions actions;

	LogWindow(FileLog log, WorkingRoot root) {
		super(root.getContext().getDialogDisplayer());
		this.root = root;
		// Each window gets new view settings, so its options start at the defaults every time.
		LogViewSettings settings = new LogViewSettings();
		context = new LogContext(root);
		// The graph and spinner are built before the actions, which take them. The popup menu can
		// only be set once the actions exist.
		graph = new LogGraphView(log, settings, context);
		spinner = new Spinner(graph);
		details = new RevisionDetailsPanel(context);
		actions = new LogActions(getDisplayer(), root.getContext().getTarget(), details,
				root.getContext().getSettings(), settings, graph, spinner, context, context, this);
		graph.setPopupMenu(actions.createPopupMenu());
	}

	public LogGraphView getGraph() {
		return graph;
	}

	public RevisionDetailsPanel getDetails() {
		return details;
	}

	/** Closes the window as the user does. */
	public MenuAction createCloseAction() {
		return new MenuAction() {
			public void perform() {
				getWindow().requestClose();
			}
		};
	}

	/**
	 * The items of the menus' groups when the menu bar is built: none; the Window menu lists the
	 * open windows each time it opens.
	 */
	public List getMenuContext() {
		return null;
	}

	protected JComponent createPanel() {
		JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, spinner, details.getComponent());
		// The graph gets 75% of any extra height. 700x600 is only the preferred starting size.
		split.setResizeWeight(0.75);
		split.setPreferredSize(new Dimension(700, 600));
		return split;
	}

	protected JMenuBar createMenuBar() {
		return WindowMenuBuilder.attach(actions.createMenuBar(this), root.getContext().getApplication().getIconManager());
	}

	protected JComponent createContent() {
		return actions.createToolBar();
	}

	protected void onAttached() {
		// The title is set before super.onAttached runs.
		getWindow().setTitle("Log: " + root.getFile().getName());
		super.onAttached();
	}
}
