package calmelio;

/** A tree model which introduces a root node. */
public class RootedTreeModel extends EventTreeModel {
    /** The root node. */
    private AbstractTreeNode rootNode;
    /** The tree that uses the model. */
    private TreePanel tree;

    /** Creates a new instance. */
    public RootedTreeModel() {
        // Starts with an empty node so getRoot never returns null before setRootNode is called.
        this(new AbstractTreeNode());
    }

    /**
     * Creates a new instance.
     * @param rootNode the tree's root node.
     */
    public RootedTreeModel(AbstractTreeNode rootNode) {
        this.rootNode = (AbstractTreeNode) Checks.requireNonNull(rootNode);
    }

    /** {@inheritDoc} */
    public Object getChild(Object node, int childIndex) {
        // Nodes of any other type are treated as childless, so foreign objects act as leaves
        // instead of failing with a cast error.
        if (!(node instanceof AbstractTreeNode)) {
            return null;
        }

        return (Object) ((AbstractTreeNode) node).getChildAt(childIndex);
    }

    /** {@inheritDoc} */
    public int getChildCount(Object node) {
        if (!(node instanceof AbstractTreeNode)) {
            return 0;
        }

        return ((AbstractTreeNode) node).getChildCount();
    }

    /** {@inheritDoc} */
    public int getIndexOfChild(Object parent, Object child) {
        if (!(parent instanceof AbstractTreeNode)) {
            return -1;
        }

        // Only the parent is type-checked; a child of another type fails the cast here.
        return ((AbstractTreeNode) parent).getIndex((AbstractTreeNode) child);
    }

    /** {@inheritDoc} */
    public synchronized Object getRoot() {
        return rootNode;
    }

    /** {@inheritDoc} */
    public boolean isLeaf(Object node) {
        return getChildCount(node) == 0;
    }

    /**
     * Get the root node.
     * @return the root node.
     */
    public final synchronized AbstractTreeNode getRootNode() {
        return rootNode;
    }

    /**
     * Set the root node.
     * @param rootNode the new root node.
     */
    public final void setRootNode(AbstractTreeNode rootNode) {
        // Must run on the event thread, because listeners are notified synchronously after the
        // swap.
        EdtUtil.assertEventThread();

        // Only the field swap is locked; the event is fired outside the lock so listeners calling
        // getRoot cannot deadlock against it.
        synchronized (this) {
            // Setting the same instance again fires no structure event.
            if (this.rootNode == rootNode) {
                return;
            }

            this.rootNode = rootNode;
        }

        // Uses the local parameter, so a null root would fail here after being stored.
        fireStructureChanged(rootNode.getTreePath());
    }

    /**
     * Get the tree that uses the model.
     * @return the tree that uses the model.
     */
    public final TreePanel getTree() {
        return tree;
    }

    /**
     * Set the tree for the model.
     * @param tree the new tree.
     */
    protected void setTree(TreePanel tree) {
        this.tree = tree;
    }
}
