package calmelio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Folder node of a tree: holds child folders and leaf entries for a {@link CacheKey}.
 * <P>
 * {@link #getState()} derives the state of this node from its children and leaves.
 */
final class TreeNode implements HierarchyNode {
  private final CacheKey entry;
  private final TreeNode parent;
  private final List children = new ArrayList();
  private final List leaves = new ArrayList();
  /**
   * Null means the state must be recomputed. Only this node's own addLeaf and addChild clear it.
   */
  private NodeState cachedState;

  public static TreeNode createRoot() {
    return new TreeNode(null, CacheKey.ROOT);
  }

  public static TreeNode createChild(CacheKey key, TreeNode parent) {
    return new TreeNode(parent, key);
  }

  private TreeNode(TreeNode parent, CacheKey entry) {
    Checks.requireNonNull(entry);
    this.parent = parent;
    this.entry = entry;
  }

  /**
   * Retrieves all child branches of this branch.
   * @return unmodifiable list of {@link TreeNode} instances
   */
  public List getChildren() {
    return Collections.unmodifiableList(children);
  }

  /**
   * Retrieves all leaves of this branch.
   * @return unmodifiable list of {@link LogEntry} instances
   */
  public List getLeaves() {
    return Collections.unmodifiableList(leaves);
  }

  public String getName() {
    // The root is shown as ".".
    return entry.isRoot() ? "." : entry.getName();
  }

  public TreeNode getParent() {
    return parent;
  }

  public CacheKey getEntry() {
    return entry;
  }

  public NodeState getState() {
    if (cachedState == null) {
      cachedState = computeState();
    }
    return cachedState;
  }

  /**
   * A node is active while it or anything below it has changes.
   */
  public boolean isActive() {
    return getState() != NodeState.NONE;
  }

  public void addLeaf(LogEntry node) {
    // The leaf must already refer to this node before it is added.
    Checks.check(node.getNode() == this);
    leaves.add(node);
    cachedState = null;
  }

  public void addChild(TreeNode node) {
    // The child must have been created with this node as its parent.
    Checks.check(node.parent == this);
    children.add(node);
    cachedState = null;
  }

  /**
   * Sorting leaves the cached state alone, since the state does not depend on order.
   */
  public void sortRecursively() {
    Collections.sort(leaves, NameComparator.getInstance());
    Collections.sort(children, NameComparator.getInstance());
    for (Iterator p = children.iterator(); p.hasNext();) {
      TreeNode node = (TreeNode)p.next();
      node.sortRecursively();
    }
  }

  /**
   * A conflicting leaf gives CONFLICT; otherwise any child not NONE gives CHANGED; an empty node
   * is NONE. A child in CONFLICT makes this node only CHANGED.
   */
  private NodeState computeState() {
    // Collect state from children
    boolean hasChanges = false;
    for (Iterator p = children.iterator(); p.hasNext();) {
      TreeNode node = (TreeNode)p.next();
      // Computes and caches each child's state as well.
      hasChanges |= node.getState() != NodeState.NONE;
    }

    // Collect state from leaves
    boolean hasConflicts = false;
    for (Iterator p = leaves.iterator(); p.hasNext();) {
      LogEntry node = (LogEntry)p.next();
      hasConflicts |= node.getStatus().isConflict();
    }

    // The state of the leaves takes precedence over the state of the children
    if (hasConflicts) {
      return NodeState.CONFLICT;
    }
    return hasChanges ? NodeState.CHANGED : NodeState.NONE;
  }

  public Object getParentNode() {
    return getParent();
  }
}
