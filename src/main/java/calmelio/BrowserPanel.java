package calmelio;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseListener;
import java.util.Collection;
import java.util.Collections;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Browses the modules and directories of a repository profile as a tree, loading the content of
 * a directory when its node is first expanded; with <code>directoriesOnly</code> files are left
 * out. A module to select is selected once its node is listed.
 */
final class BrowserPanel {
	private final Repository repository;
	private final boolean directoriesOnly;
	private final RepositoryPreferences preferences;
	private final BackgroundLoader loader;
	private final FileTreeNode root = new FileTreeNode("", CvsPathRoot.DEFAULT);
	private final RootedTreeModel model;
	private final TreePanel tree;
	private final BrowserToolbar toolbar = new BrowserToolbar();
	private final JPanel panel = new JPanel(new BorderLayout());
	private ItemSelection selection;
	private String wantedModule;

	BrowserPanel(Repository repository, boolean directoriesOnly, RepositoryPreferences preferences) {
		this.repository = (Repository) Checks.requireNonNull(repository);
		this.directoriesOnly = directoriesOnly;
		this.preferences = preferences;
		loader = new BackgroundLoader(repository);
		// A directory not yet loaded shows no children, not its placeholder, and can be expanded.
		model = new RootedTreeModel(root) {
			public int getChildCount(Object node) {
				return node instanceof FileTreeNode && !((FileTreeNode) node).isPopulated() ? 0
						: super.getChildCount(node);
			}

			// Every FileTreeNode gets an expand handle, even one that turns out empty; all other
			// nodes are leaves.
			public boolean isLeaf(Object node) {
				return !(node instanceof FileTreeNode);
			}
		};
		tree = new TreePanel(model);
		// The root stays hidden, so the modules show at the top level with their own handles.
		tree.setRootVisible(false);
		tree.setShowsRootHandles(true);
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.setCellRenderer(new StringifyingRenderer(this, tree));
		tree.addTreeWillExpandListener(new LazyNodeExpansionListener(this, loader));
		JScrollPane scroll = new JScrollPane(tree);
		scroll.setPreferredSize(new Dimension(350, 400));
		panel.add(toolbar, BorderLayout.NORTH);
		panel.add(scroll, BorderLayout.CENTER);
	}

	/** The window whose connection settings and dialogs the loading uses; loads the modules. */
	public void setContext(ActionContext2 context) {
		// The context is set before the refresh, because loading the modules needs it.
		loader.setContext(context);
		refresh();
	}

	/** Keeps the selection of the window the browser was opened from. */
	public void setSelection(ItemSelection selection) {
		this.selection = (ItemSelection) Checks.requireNonNull(selection);
	}

	/**
	 * Selects the module's directory, now or once it is listed. The browser lists the head, so the
	 * revision selects nothing of its own.
	 */
	public void select(String module, String revision) {
		// The module stays wanted after a match too. Every later population looks for it among the
		// newly listed children.
		wantedModule = module;
		selectWanted(root);
	}

	public BrowserToolbar getToolbar() {
		return toolbar;
	}

	public JComponent getComponent() {
		return panel;
	}

	public TreePanel getTree() {
		return tree;
	}

	public void addListener(MouseListener listener) {
		tree.addMouseListener(listener);
	}

	/** Lists the modules of the repository again. */
	public void refresh() {
		// The loading runs in the background and calls populate when its content arrives.
		loader.execute(new NodeLoadTask(root, loader.getLoader(), this));
	}

	/**
	 * The directory of the selected node; null when none or a file is selected. The path is
	 * remembered as a recent path of the profile's repository.
	 */
	public CvsPathRoot getSelectedRoot() {
		TreePath path = tree.getSelectionPath();
		// Selecting nothing, or selecting a node that is not a directory, gives null.
		if (path == null || !(path.getLastPathComponent() instanceof FileTreeNode)) {
			return null;
		}
		CvsPathRoot selected = ((FileTreeNode) path.getLastPathComponent()).getTag();
		// Each call records the path again, not just a new selection. The entry is the profile
		// name, a colon and the path, e.g. main:src/app.
		if (preferences != null) {
			preferences.addRecentPath(repository.getName() + ":" + selected.getPath());
		}
		return selected;
	}

	/** Puts the loaded content below the node, keeps it expanded and selects the wanted module. */
	void populate(FileTreeNode node, Collection directories, Collection files) {
		// With directoriesOnly the files are dropped here and never reach the node.
		node.populate(directories, directoriesOnly ? Collections.EMPTY_LIST : files);
		model.fireStructureChanged(node.getTreePath());
		// The structure change can collapse the node, so it is expanded again; the hidden root is
		// left as it is.
		if (node != root) {
			tree.expandPath(node.getTreePath());
		}
		selectWanted(node);
	}

	private void selectWanted(FileTreeNode node) {
		// Only direct children of the given node are matched, by exact path. Nothing matches
		// before the node is populated or when no module is wanted. If several children match, the
		// last one stays selected.
		for (int i = 0; wantedModule != null && node.isPopulated() && i < node.getChildCount(); i++) {
			AbstractTreeNode child = node.getChildAt(i);
			if (child instanceof FileTreeNode && ((FileTreeNode) child).getTag().getPath().equals(wantedModule)) {
				tree.setSelectionPath(child.getTreePath());
			}
		}
	}
}
