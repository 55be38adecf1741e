/*
 * Loads a file tree node's children in the background the first time that node is about to expand.
 * Collapsing does nothing.
 */
package calmelio;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.TreePath;

class LazyNodeExpansionListener implements TreeWillExpandListener
{
  //~ Instance fields --------------------------------------------------------------------------------------------------

  final BackgroundLoader loader;
  final BrowserPanel browser;

  //~ Constructors -----------------------------------------------------------------------------------------------------

  LazyNodeExpansionListener(BrowserPanel browser, BackgroundLoader loader)
  {
    super();
    this.browser = browser;
    this.loader = loader;
  }

  //~ Methods ----------------------------------------------------------------------------------------------------------

  public void treeWillCollapse(TreeExpansionEvent e)
  {
  }

  public void treeWillExpand(TreeExpansionEvent e)
  {
    TreePath parent = e.getPath();
    Object node = parent.getLastPathComponent();

    // Nodes of other types expand without any loading.
    if (!(node instanceof FileTreeNode))
    {
      return;
    }

    FileTreeNode fileNode = (FileTreeNode)node;

    // Populated nodes are skipped, so each node is queued at most once per expansion while it is
    // still unpopulated. No veto is thrown, so the expansion goes ahead while the NodeLoadTask
    // runs through the loader.
    if (!fileNode.isPopulated())
    {
      ItemLoader traversal = loader.getLoader();
      loader.execute(new NodeLoadTask(fileNode, traversal, browser));
    }
  }
}
