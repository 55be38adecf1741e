/*
 * Lists the entries below the selected tree node in a filter panel. Each selection change rebuilds
 * the list from the selected entry according to three flags, and the panel narrows it by a name
 * pattern through filterEntriesOf. A selection that is empty or is not an entry node yields an
 * empty list. Flag setters do not refresh, so a new value takes effect at the next refresh.
 */
package calmelio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

final class TreeFilterController implements TreeSelectionListener {
  private final RootedTreeModel treeView;
  private final EntryFilter filter;
  private final FilterPanel filterPanel;
  private boolean includeChildren;
  private boolean filterItems;
  private boolean recursive;
  private List items;

  public TreeFilterController(RootedTreeModel treeView, Table table, EntryFilter filter) {
    this.treeView = treeView;
    this.filter = filter;
    this.treeView.getTree().addTreeSelectionListener(this);
    this.filterPanel = FilterPanel.create(new SearchAdapter(this), table, "Filter");
  }

  /**
   * Any selection change, including clearing it, triggers a full rebuild.
   */
  public void valueChanged(TreeSelectionEvent e) {
    refresh();
  }

  public void setIncludeChildren(boolean value) {
    includeChildren = value;
  }

  public void setFilterItems(boolean value) {
    filterItems = value;
  }

  public void setRecursive(boolean recursive) {
    this.recursive = recursive;
  }

  public void refresh() {
    AbstractTreeNode node = TreeSelections.getSelectedNode(treeView.getTree());
    if (!(node instanceof EntryNode)) {
      applyItems(Collections.EMPTY_LIST);
      return;
    }
    DirectoryEntry entry = ((EntryNode) node).getEntry();
    List entries = new ArrayList();
    // filterItems becomes wantsItems and includeChildren becomes wantsFolders.
    collectItems(entry, entries, filterItems, includeChildren, recursive);
    applyItems(entries);
  }

  public JComponent getComponent() {
    return filterPanel.getComponent();
  }

  private void applyItems(List items) {
    this.items = items;
    filterPanel.refresh();
  }

  private List filterEntries(String pattern, boolean ignoreCase) {
    // Before the first refresh nothing is listed. When the pattern yields no matcher, every item
    // is returned read-only.
    if (items == null) {
      return Collections.EMPTY_LIST;
    }
    PathMatcher matcher = Matchers.create(ignoreCase, false, false).lookup(pattern);
    if (matcher == null) {
      return Collections.unmodifiableList(items);
    }
    List l = new ArrayList(items.size());
    for (Iterator p = items.iterator(); p.hasNext();) {
      Named2 e = (Named2) p.next();
      if (matcher.matches(e.getName())) {
        l.add(e);
      }
    }
    return l;
  }

  static List filterEntriesOf(TreeFilterController controller, String pattern, boolean ignoreCase) {
    return controller.filterEntries(pattern, ignoreCase);
  }

  private void collectItems(DirectoryEntry node, List items, boolean wantsItems, boolean wantsFolders, boolean recursive) {
    List children = node.getChildren();
    // Only children accepted by the entry filter are added, while getEntries is added unfiltered.
    if (wantsItems) {
      for (Iterator p = children.iterator(); p.hasNext();) {
        DirectoryEntry e = (DirectoryEntry) p.next();
        if (filter.accept(e)) {
          items.add(e);
        }
      }
    }
    if (wantsFolders) {
      items.addAll(node.getEntries());
    }
    if (!recursive) {
      return;
    }
    // Recursion visits every child, accepted or not. Each node's own items come before those of
    // its descendants.
    for (Iterator p = children.iterator(); p.hasNext();) {
      DirectoryEntry child = (DirectoryEntry) p.next();
      collectItems(child, items, wantsItems, wantsFolders, recursive);
    }
  }
}
