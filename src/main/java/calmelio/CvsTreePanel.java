/*
 * Shows a CVS directory tree with a file table, and keeps the selected project node, a node index
 * and an entry loader in step. displayNode creates a root node for a directory, refreshes it,
 * loads its entries and expands it. refresh repeats the refresh and expansion for the current
 * node, while reset saves the loader and clears the operation, selection, filters, root and index.
 * setOperation must come before applyOperation, which runs the operation on the selected root and
 * regroups the files of change-set children under their directory nodes. Tree items are found by
 * walking from the root down the directory's parent chain, and most public entry points assert
 * that they run on the event thread.
 */
package calmelio;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

public final class CvsTreePanel extends TreeTablePanel implements NodeTreeView {
    /**
     * Rebuilt from the root directory on each expansion, and rebuilt with a null directory on
     * reset.
     */
    private final NodeIndex index = new NodeIndex();
    private final ViewContext context;
    private final EntryLoader entryLoader;
    /**
     * Set by displayNode and cleared by reset. applyOperation and updateNodeSelection use it
     * directly, so displayNode must have run first.
     */
    private ProjectNode selectedNode;
    /**
     * Null until setOperation is called and again after reset. getOperation and applyOperation
     * reject a null operation.
     */
    private TreeOperation operation;

    public CvsTreePanel(ViewContext context, LoaderFactory factory) {
        // buildRootNode runs before any field is assigned because it is an argument to super. It
        // also installs a sortable table model on the context.
        super(buildRootNode(context), new CvsNodeRenderer(),
              context.getSession().getRenderer(),
              new DelegatingLookup(new TreeNodeAdapter()),
              new TreeBehavior(), new TableBehavior());
        this.context = context;
        // Escape pressed in the tree triggers EscapeAction, which is registered under the name
        // "escape".
        KeyBindings.bind(
            getTree(), new EscapeAction(this),
            KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
            "escape", 1);
        // The loader is created last because it receives this panel.
        this.entryLoader = new EntryLoader(this, factory);
    }

    // ---------------------------------------------------------------------
    // Public View API
    // ---------------------------------------------------------------------
    public String selectCorrespondingFile(CvsDirectory origin,
                                        CacheKey revision) {
        // findFile yields null when no local file matches, and in that case the message is
        // returned instead of a selection. origin must be a BranchRef for the cast to succeed.
        CvsFileEntry file = (CvsFileEntry) NodeConverter.findFile((BranchRef) origin, revision);
        if (file == null)
            return "Could not find a corresponding local file.";
        else
            return selectFiles(Collections.singleton(file));
    }

    /**
     * Returns null on success, otherwise a message saying why the files could not be selected.
     * files must be non-empty, and the call must be on the event thread.
     */
    public String selectFiles(Collection files) {
        Checks.check(files != null && files.size() > 0);
        EdtUtil.assertEventThread();
        CvsDirectory old = getSelectedFile();
        // The list holds the requested files followed by the currently selected directory, if
        // there is one. In single-selection mode, NodeConverter.first of this list picks the node,
        // and that node is selected only if it differs from the current one.
        Collection newSelection = new ArrayList(2);
        newSelection.addAll(files);
        if (old != null)
            newSelection.add(old);
        if (isSingleSelection()) {
            CvsDirectory o = (CvsDirectory) NodeConverter.first(newSelection);
            if (o != old)
                selectNode(o);
        }
        else {
            // In multi-selection mode all files must share one directory object. For example,
            // files from two different directories give null and the "not completely visible"
            // message.
            CvsDirectory node = commonParent(files);
            if (node == null)
                return "Could not select files because they are not completely visible.";
            selectNode(node);
        }
        FileTable table = getTable();
        // Counts requested files that have no visible row. Three requested with one visible gives
        // missing 2 and the plural message, while two requested with one visible gives the
        // singular message. Rows are selected only when none are missing.
        int missing = files.size() - TableSelection.countVisible(
            table, files);
        if (missing > 0)
            if (missing > 1)
                return "Could not select " + missing + " files because they are not visible.";
            else
                return "Could not select one file because it is not visible.";
        TableSelection.selectRows(table, files);
        // Scrolling is posted to run later on the event queue, after the current selection change
        // has finished.
        SwingUtilities.invokeLater(new ScrollToSelection(this, table));
        return null;
    }

    public void selectNode(CvsDirectory node) {
        // findTreePath returns null when the directory has no item in the current tree, and
        // requireNonNull turns that into a failure.
        TreeItem item = findTreePath(node);
        Checks.requireNonNull(item);
        TreePath path = item.getTreePath();
        getTree().setSelectionPath(path);
        getTree().scrollPathToVisible(path);
    }

    public EntryLoader getEntryTree() {
        return entryLoader;
    }

    public void setOperation(TreeOperation operation) {
        Checks.requireNonNull(operation);
        this.operation = operation;
    }

    public TreeOperation getOperation() {
        Checks.requireNonNull(operation);
        return operation;
    }

    public List getRootNodes() {
        return context.getRootNodes();
    }

    public NodeIndex getNodeCache() {
        return index;
    }

    public CvsDirectory getSelectedFile() {
        ProjectNode item = getSelectedTreeNode();
        return item != null ? item.getClassicDirectory() : null;
    }

    public ProjectNode getSelectedTreeNode() {
        return (ProjectNode) getSelection();
    }

    public void displayNode(CvsDirectory directory,
                            DisplaySession session) {
        EdtUtil.assertEventThread();
        Checks.requireNonNull(directory);
        Checks.requireNonNull(session);
        selectedNode = ProjectNode.createRoot((BranchRef) directory);
        // The project root is refreshed before entries are loaded and the node is expanded, so
        // both steps see current data.
        selectedNode.getProjectRoot().refresh();
        entryLoader.load(directory, session);
        expandNode(selectedNode, false);
        // The displayed directory's own path is expanded after expandNode has rebuilt the index
        // from the root.
        getTree().expandPath(findTreePath(directory).getTreePath());
    }

    public void reset() {
        EdtUtil.assertEventThread();
        // The loader saves its state before the operation, selection, filters and root are
        // cleared.
        entryLoader.save();
        operation = null;
        selectedNode = null;
        // Passing null for both filters clears the tag and revision-state filters in the session.
        applyFilter(null, null);
        setEnabled(false);
        setRootNode((Object) null);
        index.rebuild((CvsDirectory) null);
    }

    public void applyOperation(boolean select) {
        Checks.requireNonNull(operation);
        EdtUtil.assertEventThread();
        // The operation targets the root directory of the node set by displayNode.
        CvsDirectory rootDirectory = selectedNode.getRootDirectory();
        OperationTarget application = new OperationTarget(this, rootDirectory);
        OperationResults results = new OperationResults(this, application);
        operation.apply(application, results);
        // The operation's filter is applied before the optional refresh, so a refresh with select
        // set shows the regrouped files.
        updateNodeSelection(selectedNode);
        if (select)
            refreshNode(selectedNode, true, false);
    }

    public void refresh(boolean select) {
        EdtUtil.assertEventThread();
        // Before displayNode or after reset there is no node to refresh, so the call does nothing.
        if (selectedNode == null)
            return;
        selectedNode.getProjectRoot().refresh();
        entryLoader.refresh();
        // select is passed on as expandNode's clearCache argument.
        expandNode(selectedNode, select);
    }

    // ---------------------------------------------------------------------
    // Filtering 
    // ---------------------------------------------------------------------
    public void applyFilter(TagFilter tagFilter,
                            RevisionStateFilter revisionFilter) {
        context.getSession().applyFilter(tagFilter, revisionFilter);
    }

    // ---------------------------------------------------------------------
    // Helper methods for applyOperation(...)
    // ---------------------------------------------------------------------
    private void updateNodeSelection(ProjectNode node) {
        // The node's own files come from the operation's filter. Of its children, only change sets
        // are regrouped, and every other child is left as it is.
        node.setFiles(operation.getFilter());
        for (Iterator i = node.getChildren().iterator(); i.hasNext();) {
            ProjectNode child = (ProjectNode) i.next();
            if (!child.isChangeSet())
                continue;
            rebuildNodeFiles(child);
        }
    }

    private void rebuildNodeFiles(ProjectNode node) {
        Checks.check(node.isChangeSet());
        // First pass maps each virtual directory under the change set to its tree node. Every node
        // the iterator yields must be a virtual directory, or the check fails.
        Map index = WindowMapFactory.create();
        for (Iterator i = new TreeIterator(node, new TreeNodeAdapter());
             i.hasNext();) {
            ProjectNode dmn = (ProjectNode) i.next();
            Checks.check(dmn.isVirtualDirectory());
            index.put(dmn.getVirtualDirectory(), dmn);
        }
        // group the change set's files by their directory node
        Map pathIndex = WindowMapFactory.create();
        for (Iterator i = node.getChangeSet().getFiles().iterator(); i.hasNext();) {
            CvsFileEntry atom = (CvsFileEntry) i.next();
            // getOrCreateNode adds missing directory nodes, so a file whose directory has no node
            // yet still gets one. Each set is a TreeSet in the default file order, so files the
            // comparator treats as equal are kept only once.
            ProjectNode dmn = getOrCreateNode(atom.getDirectory(), index);
            Set set = (Set) pathIndex.get(dmn);
            if (set == null) {
                set = new java.util.TreeSet(FileComparators.getDefault());
                pathIndex.put(dmn, set);
            }
            set.add(atom);
        }
        // Third pass walks the tree again, now including the nodes added above. Nodes that
        // received no files get an empty set before the change-set node is pruned.
        for (Iterator i = new TreeIterator(node, new TreeNodeAdapter());
             i.hasNext();) {
            ProjectNode dmn = (ProjectNode) i.next();
            Set set = (Set) pathIndex.get(dmn);
            dmn.setFiles(set != null ? set : Collections.EMPTY_SET);
        }
        node.prune();
    }

    /**
     * Recursively ensures that all ancestors exist. For a/b/c with only a in the map, it adds b
     * under a and then c under b, registering each in the map. The chain must reach a directory
     * already in the map, otherwise a null parent fails with the given message.
     */
    private ProjectNode getOrCreateNode(CvsDirectory vdir,
                                             Map index) {
        ProjectNode result = (ProjectNode) index.get(vdir);
        if (result != null)
            return result;
        CvsDirectory parent = vdir.getParent();
        Checks.requireNonNull(
            parent, "root already must have been added to map");
        ProjectNode parentNode = getOrCreateNode(parent, index);
        result = parentNode.addSubdirectory((BranchRef) vdir);
        index.put(vdir, result);
        return result;
    }

    /**
     * Recurses up to the root item and then matches each level by identity of its classic
     * directory. It returns null as soon as any level is missing.
     */
    private TreeItem findTreePath(CvsDirectory node) {
        Checks.requireNonNull(node);
        CvsDirectory parent = node.getParent();
        TreeItem parentPath = parent != null ?
                                                       findTreePath(parent) : getRootItem();
        if (parentPath == null)
            return null;
        for (Iterator i = parentPath.getChildren().iterator(); i.hasNext();) {
            TreeItem current = (TreeItem) i.next();
            ProjectNode data = (ProjectNode) current.getUserObject();
            if (data != null) {
                CvsDirectory classicDirectory = data.getClassicDirectory();
                if (classicDirectory == node)
                    return current;
            }
        }
        return null;
    }

    /**
     * Returns the directory shared by all files, compared by identity. It returns null at the
     * first mismatch, and also for an empty collection.
     */
    private CvsDirectory commonParent(Collection files) {
        CvsDirectory result = null;
        for (Iterator i = files.iterator(); i.hasNext();) {
            CvsFileEntry atom = (CvsFileEntry) i.next();
            CvsDirectory parent = atom.getDirectory();
            if (result == null)
                result = parent;
            else if (result != parent)
                return null;
        }
        return result;
    }

    /**
     * Clears the root directory's cache and rebuilds the index from it before refreshNode, so the
     * refresh reads current data. clearCache becomes refreshNode's second argument.
     */
    private void expandNode(ProjectNode node,
                            boolean clearCache) {
        CvsDirectory rootDirectory = node.getRootDirectory();
        rootDirectory.clearCache();
        index.rebuild(rootDirectory);
        refreshNode(node, clearCache, false);
    }

    private static RowModel buildRootNode(
        ViewContext context) {
        // The context's table model becomes the root. A FileTable is created around it and set on
        // the context as its sortable model.
        FileRowModel buildNodes = context.getTable();
        context.setModel((SortableModel) FileTable.create(buildNodes));
        return buildNodes;
    }
}
