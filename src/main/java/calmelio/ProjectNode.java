package calmelio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A node in the model which is used by the project view.
 */
public final class ProjectNode
{
    /**
     * Creates a new instance representing the root of the
     * project tree.
     */
    public static ProjectNode createRoot(final BranchRef rootDirectory)
    {
        // The root is the only node with no parent, directory, change set or file list, and it
        // must have at least one child to satisfy isRoot; the project root is added before
        // anything else so it stays at index 0.
        Checks.requireNonNull(rootDirectory);
        // the root of the project tree: holds the project root and the change set nodes
        final ProjectNode root = new ProjectNode(null, null, null, false);
        // the first child node represents the real root directory
        root.children.add(new ProjectNode(root, rootDirectory, null, false));
        return root;
    }

    /**
     * The child nodes of this node.
     */
    private final List children = new ArrayList();

    /**
     * For virtual nodes, the list of files directly contained in this node.
     * For other nodes, this is null.
     */
    private final List virtualFiles;

    /**
     * The parent node. Null for the root node.
     */
    private final ProjectNode parent;

    /**
     * The directory represented by this node. Null for the root node.
     */
    private final BranchRef directory;

    /**
     * The change set represented by this node. Only available for change set nodes.
     */
    private final ChangeSet changeSet;

    /**
     * Creates a new instance.
     *
     * @param _parent the parent node
     * @param _directory the represented directory
     * @param _changeSet the represented change set
     * @param _isVirtual if true, the node holds a list of files
     */
    private ProjectNode(final ProjectNode _parent, final BranchRef _directory,
                        final ChangeSet _changeSet, boolean _isVirtual)
    {
        // The node kind is never stored; it follows from which of parent, directory, changeSet and
        // virtualFiles are null, so these four must be set consistently by the factory methods.
        parent = _parent;
        directory = _directory;
        changeSet = _changeSet;
        // A non-null file list is what marks a node as virtual; every isVirtualDirectory and
        // isChangeSet test depends on it.
        virtualFiles = _isVirtual ? new ArrayList() : null;
    }

    public String getName()
    {
        if (isChangeSet())
            return changeSet.getName();
        else if (directory != null)
            return directory.getName();
        else
            return null;
    }

    public List getChildren()
    {
        return Collections.unmodifiableList(children);
    }

    public String toString()
    {
        // The count subtracts one because child 0 is always the project root and every other child
        // is a change set node.
        if (isRoot())
            return "root: " + (children.size() - 1) + " changeSets";
        else if (isChangeSet())
            return "changeSet: " + (changeSet.getName());
        else if (isProjectRoot())
            return "projectRoot: " + (directory.getFile().getAbsolutePath());
        else if (isClassicDirectory())
            return "classicCvsDirectory: " + (directory.getName());
        else if (isVirtualDirectory())
            return "virtualCvsDirectory: " + (directory.getName()) + " " + virtualFiles.size() + " files";
        else
            return "unknown";
    }

    /**
     * Returns the classical directory represented by this node.
     * Only available for classic directory nodes.
     */
    public BranchRef getClassicDirectory()
    {
        return isClassicDirectory() ? directory : null;
    }

    /**
     * Returns the virtual directory represented by this node.
     * Only available for virtual nodes.
     */
    public BranchRef getVirtualDirectory()
    {
        return isVirtualDirectory() ? directory : null;
    }

    /**
     * Returns the change set associated with this node.
     * Only available for change set nodes.
     */
    public ChangeSet getChangeSet()
    {
        // Throws a ValidationException on any other node kind instead of returning null, unlike
        // getClassicDirectory and getVirtualDirectory.
        Checks.check(isChangeSet());
        return changeSet;
    }

    /**
     * Returns the change set which logically owns this node.
     * This can be either the node itself (if the node is a change set node)
     * or an ancestor.
     * The method is only available for virtual nodes.
     */
    public ChangeSet findChangeSet()
    {
        Checks.check(isVirtualDirectory());
        // A change set node also counts as virtual, so the walk may end on the first step; for
        // deeper virtual nodes it climbs until it reaches the change set child of the root.
        for (ProjectNode node = this; node != null; node = node.parent)
        {
            if (node.isChangeSet())
                return node.getChangeSet();
        }
        // Reached only when a virtual node hangs below no change set node.
        throw new ValidationException("No Change Set found for " + this);
    }

    /**
     * Returns the project root directory.
     *
     * @return the root directory
     */
    public BranchRef getRootDirectory()
    {
        return getProjectRoot().directory;
    }

    /**
     * Looks up the project root node which is a direct child of the
     * project view root node.
     */
    public ProjectNode getProjectRoot()
    {
        final ProjectNode root = getRootNode();
        // Relies on createRoot having put the project root at index 0; updateChangeSets and
        // addChangeSet only ever append after it.
        Checks.check(root.children.size() > 0);
        return (ProjectNode) root.children.get(0);
    }

    /**
     * Finds the project view root.
     */
    public ProjectNode getRootNode()
    {
        // Recurses through parents; any node cut off from the root would fail here with a
        // NullPointerException once parent is null.
        if (isRoot())
            return this;
        else
            return parent.getRootNode();
    }

    /**
     * Sets the files for this virtual node.
     * <em>Note:</em> This method does not take care of updating the file actions.
     * @param files a set of files.
     */
    public void setFiles(final Set files)
    {
        Checks.check(isVirtualDirectory());
        virtualFiles.clear();
        virtualFiles.addAll(files);
        // The list is kept sorted so callers of getFiles see it in the default file order; any
        // duplicates in the set are impossible since the input is a Set.
        Collections.sort(virtualFiles, FileComparators.getDefault());
    }

    /**
     * Checks whether this node has child nodes.
     */
    public boolean hasChildren()
    {
        return !children.isEmpty();
    }

    /**
     * Checks whether this node's directory is a versioned directory present locally.
     */
    public boolean isVersioned()
    {
        return directory != null && directory.getKind() == NodeKind.VERSIONED;
    }

    /**
     * Checks whether this instance represents the root of the project tree.
     */
    public boolean isRoot()
    {
        // Also requires children to be non-empty, so a root node created without its project root
        // child is not recognised as a root.
        return parent == null && directory == null && changeSet == null && virtualFiles == null && children.size() > 0;
    }

    /**
     * Checks whether this instance represents a change set node.
     */
    public boolean isChangeSet()
    {
        // Change set nodes are the virtual direct children of the root; they also satisfy
        // isVirtualDirectory.
        return parent != null && parent.parent == null && directory != null && changeSet != null && virtualFiles != null;
    }

    /**
     * Checks whether this instance represents a virtual directory.
     */
    public boolean isVirtualDirectory()
    {
        return parent != null && directory != null && virtualFiles != null;
    }

    /**
     * Checks whether this instance represents the root of a CVS project.
     */
    public boolean isProjectRoot()
    {
        // Unlike isClassicDirectory, this also requires the parent to be the root, so the project
        // root is the classic directory at depth one.
        return parent != null && parent.parent == null && directory != null && changeSet == null && virtualFiles == null;
    }

    /**
     * Checks whether this instance represents a regular CVS directory.
     */
    public boolean isClassicDirectory()
    {
        return parent != null && directory != null && changeSet == null && virtualFiles == null;
    }

    /**
     * Checks whether this instance is a virtual directory which contains files.
     */
    public boolean hasFiles()
    {
        return isVirtualDirectory() && virtualFiles.size() > 0;
    }

    /**
     * Returns the list of files associated with this node.
     * Only applicable for virtual directory nodes.
     *
     * @return the list of files.
     */
    public List getFiles()
    {
        Checks.check(isVirtualDirectory());
        // Returns the live internal list, not a copy, so changes by the caller also change this
        // node.
        return virtualFiles;
    }

    /**
     * Returns the represented directory if any.
     *
     * @return the represented directory or null for the root node.
     */
    public BranchRef getDirectory()
    {
        return directory;
    }

    /**
     * Refreshes the complete node structure
     */
    public void refresh()
    {
        // Only classic directory nodes are refreshed; child nodes are keyed by their directory so
        // existing nodes, and with them their subtrees, are reused when the directory is still
        // present.
        Checks.check(isClassicDirectory());
        // create a map of old children
        final Map oldDirectories = WindowMapFactory.create();
        for (final Iterator i = children.iterator(); i.hasNext();)
        {
            final ProjectNode node = (ProjectNode) i.next();
            Checks.requireNonNull(node.directory);
            oldDirectories.put(node.directory, node);
        }
        // traverse over the subdirectories and find existing nodes for them
        children.clear();
        for (final Iterator i = directory.getChildren().iterator(); i.hasNext();)
        {
            final BranchRef subdirectory = (BranchRef) i.next();
            // reuse old subdirectory nodes
            ProjectNode newNode = (ProjectNode) oldDirectories.remove(subdirectory);
            if (newNode == null)
                newNode = new ProjectNode(this, subdirectory, null, false);
            children.add(newNode);
        }
        // refresh children
        for (final Iterator i = children.iterator(); i.hasNext();)
        {
            final ProjectNode node = (ProjectNode) i.next();
            node.refresh();
        }
    }

    /**
     * Checks the children of the root node and adds missing change set nodes.
     * @param changeSets a list of change sets.
     */
    public void updateChangeSets(final List changeSets)
    {
        // Change set nodes are taken out of the child list and re-appended in the order of the
        // given list, which leaves the project root at index 0.
        Checks.check(isRoot());
        // collect and remove the existing change set nodes
        final Map nodes = new HashMap();
        for (final Iterator i = children.iterator(); i.hasNext();)
        {
            final ProjectNode node = (ProjectNode) i.next();
            if (!node.isChangeSet())
                continue;
            nodes.put(node.changeSet, node);
            i.remove();
        }
        // build up the new structure of change set nodes:
        // uses existing nodes if possible.
        for (final Iterator i = changeSets.iterator(); i.hasNext();)
        {
            final ChangeSet changeSet = (ChangeSet) i.next();
            // Lookup uses the change set's equals and hashCode; change sets not in the list lose
            // their nodes here.
            final ProjectNode node = (ProjectNode) nodes.get(changeSet);
            if (node != null)
                children.add(node);
            else
                addChangeSet(changeSet);
        }
    }

    /**
     * Adds a "virtual" change set node to the tree.
     * @param changeSet the change set represented by the node.
     * @return the newly created node.
     */
    public ProjectNode addChangeSet(final ChangeSet changeSet)
    {
        Checks.requireNonNull(changeSet);
        Checks.check(isRoot());
        // A change set node always represents the project root directory and holds its own file
        // list.
        final ProjectNode changeSetNode = new ProjectNode(this, getRootDirectory(), changeSet, true);
        children.add(changeSetNode);
        return changeSetNode;
    }

    /**
     * Removes all empty child nodes and sorts the children.
     * This method returns true if the node should be removed
     * (no subnodes and no files contained)
     */
    public boolean prune()
    {
        // Children are pruned depth first, so a parent sees its children already emptied before
        // deciding whether it is empty itself.
        Checks.check(isVirtualDirectory());
        for (final Iterator i = children.iterator(); i.hasNext();)
        {
            final ProjectNode node = (ProjectNode) i.next();
            if (node.prune())
                i.remove();
        }
        // A node is kept if it still has files or any non-empty child; only kept nodes are sorted.
        if (!virtualFiles.isEmpty() || !children.isEmpty())
        {
            Collections.sort(children, new ProjectNodeComparator());
            return false;
        }
        else
            return true;
    }

    /**
     * Adds a virtual child under a virtual node; the child branch must be exactly this node's
     * directory object as its parent, compared by identity.
     */
    public ProjectNode addSubdirectory(final BranchRef subBranch)
    {
        Checks.check(isVirtualDirectory());
        Checks.check(subBranch.getParent() == directory);
        final ProjectNode newNode = new ProjectNode(this, subBranch, null, true);
        children.add(newNode);
        return newNode;
    }
}
