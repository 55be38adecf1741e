/*
 * Tree UI that records the last path whose expanded descendants were updated, so that an expansion
 * can scroll exactly the rows it revealed. toggleExpandState clears that record, expands the path,
 * and then reads back what updateExpandedDescendants stored during the expansion.
 * ensureRowsAreVisible joins the bounds of the chosen rows into one rectangle, trims it to the
 * visible size and scrolls to it.
 */
package calmelio;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.TreePath;

/**
 * Default UI for our trees.
 *
 * On expansion it scrolls the expanded node and its visible descendants
 * into view, limited to the size of the visible area. Opaque trees get
 * their background painted before the tree itself.
 *
 */
public final class ScrollingTreeUI extends BasicTreeUI
{
   public static ComponentUI createUI(JComponent c)
   {return new ScrollingTreeUI();}

   private TreePath lastExpanded;

   protected void ensureRowsAreVisible(int beginRow, int endRow)
   {
      // Ranges that fall outside the rows are ignored rather than clamped.
      if(tree==null || beginRow<0 ||
          endRow>=getRowCount(tree)) return;

      if (beginRow==endRow)
      {
         Rectangle rect=getPathBounds(tree,getPathForRow(tree,beginRow));
         if (rect!=null)
            tree.scrollRectToVisible(rect);
         return;
      }

      Rectangle vis=tree.getVisibleRect();
      Rectangle result=null;
      for (int i=beginRow; i<=endRow; i++)
      {
         Rectangle x=getPathBounds(tree,getPathForRow(tree,i));
         if (x!=null)
         {
            if (result!=null)
               result.add(x);
            else
               result=x;
         }
      }
      if (result!=null)
      {
         // Trimming keeps the union's top-left corner, so the first row stays in view when the
         // range is larger than the viewport.
         result.width=Math.min(result.width,vis.width);
         result.height=Math.min(result.height,vis.height);
         tree.scrollRectToVisible(result);
      }
   }

   protected void updateExpandedDescendants(TreePath path) {
        super.updateExpandedDescendants(path);
        lastExpanded = path;
    }

    protected void toggleExpandState(TreePath path)
    {
      if (tree.isExpanded(path))
      {
         tree.collapsePath(path);
         updateSize();
         return;
      }
      // It is cleared so that a non-null value after expandPath can only come from this expansion.
      lastExpanded=null;
      // The row is read before expanding; a value below 0 means the path is not showing, so
      // nothing scrolls.
      int row=getRowForPath(tree,path);
      tree.expandPath(path);
      updateSize();

      if (row<0) return;
      if (tree.getScrollsOnExpand() && lastExpanded!=null)
      {
         // For example, if row 4 is expanded and the recorded path sits at row 4 with 3 visible
         // children, rows 4 to 7 are scrolled into view.
         int row2=getRowForPath(tree,lastExpanded);
         if (row2>=0)
            ensureRowsAreVisible(row,row2+treeState.getVisibleChildCount(lastExpanded));
         else
            ensureRowsAreVisible(row,row+treeState.getVisibleChildCount(path));
      }
      else
         ensureRowsAreVisible(row,row);
    }

   public void update(Graphics graphics,  JComponent comp)
   {
      if (comp.isOpaque())
         TreePainter.paintBackground(graphics,(JTree)comp);
      paint(graphics,comp);
   }
}
