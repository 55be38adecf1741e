/*
 * Tree cell renderer that fills its label through overridable hooks for icon, text, color and
 * tooltip, and paints the selection background and focus outline itself.
 * getTreeCellRendererComponent stores the focus, selection and enabled state in fields that paint
 * reads later, so paint relies on that call having been made for the same cell. The foreground is
 * set only through super.setForeground with a color chosen by the style, while the public
 * setForeground and setBackground do nothing.
 */
package calmelio;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicGraphicsUtils;

/**
 * Generic customizable tree cell renderer that can be used with the status tree.
 *
 * This class adds padding to the preferred size.
 *
 */
public class StatusTreeCellRenderer extends PlainLabel
   implements MeasurableTreeCellRenderer
{
   private final TreeCellStyle colors=
      TreeCellStyle.defaultStyle;

   private boolean treeEnabled;
   private boolean selected;
   private boolean focused;

   public StatusTreeCellRenderer()
   {
      super();
      setFont(UIManager.getFont("Tree.font"));
      setHorizontalAlignment(SwingConstants.LEFT);
      // It is non-opaque so the label draws no background of its own, and paint fills only the
      // area behind the text.
      setOpaque(false);
      setBorder(new EmptyBorder(0,2,1,0));
   }

   public Component getTreeCellRendererComponent(JTree pTree, Object pValue,
      boolean pIsSelected, boolean pIsExpanded, boolean pIsLeaf, int pRow,
      boolean pHasFocus)
   {
      Icon icon=getIconFor(pValue,pIsExpanded,pIsSelected);
      String text=getLabelFor(pValue);
      Color color=getColorFor(pValue);
      String tip=getTooltipFor(pValue);

      focused=pHasFocus;
      selected=pIsSelected;
      treeEnabled=pTree.isEnabled();

      setText(text);
      setIcon(icon);
      setToolTipText(tip);

      // super is called directly because this class's own setForeground is a no-op.
      super.setForeground(
         colors.getTextColor(
            treeEnabled,focused,selected,
            color));
      if (!pTree.isEnabled())
         DisabledStyle.apply(this);
      return this;
   }

   /**
    * Measures row height with the default icon and prototype text; this replaces the renderer's
    * current icon and text.
    */
   public int layoutLabels()
   {
      setIcon(getDefaultIcon());
      setText(getDefaultText());

      Dimension size=getPreferredSize();
      return size.height;
   }

   public final boolean isEnabled() {return super.isEnabled();}
   public final void setEnabled(boolean e) {super.setEnabled(e);}
   public final void setForeground(Color bg) {}
   public final void setBackground(Color x) {}

   public void paint(Graphics pGraphics)
   {
      Color bg=
         colors.getBackground(
            treeEnabled,focused,selected,null);
      // The background starts after the icon and gap; for example, a 16px icon with a gap of 4
      // starts at 16+3=19.
      int startX=getIconTextWidth();
      if (bg!=null)
      {
         pGraphics.setColor(bg);
         pGraphics.fillRect(startX,0,getWidth()-1-startX,getHeight());
      }
      if (focused && treeEnabled)
      {
         // With full-width focus, the dashed outline also covers the icon, while the background
         // still does not.
         if (colors.isFullWidthFocus())
            startX=0;
         Color x=colors.getFocusColor();
         if (x!=null)
         {
            pGraphics.setColor(x);
            BasicGraphicsUtils.drawDashedRect(pGraphics,
               startX,0,getWidth()-1-startX,getHeight());
         }
      }
      super.paint(pGraphics);
   }

   public Dimension getPreferredSize()
   {
      Dimension size=super.getPreferredSize();
      // Adds 3 pixels of padding to the width reported by the label.
      if (size!=null)
         size.width+=3;
      return size;
   }

   protected Icon getDefaultIcon() {return null;}
   protected String getDefaultText() {return "Prototype";}

   protected Icon getIconFor(Object node, boolean expanded, boolean selected)
   {
      if (node instanceof Iconed)
         return ((Iconed)node).getIcon();
      return null;
   }

   protected String getLabelFor(Object node)
   {
      if (node instanceof Labeled)
         return ((Labeled)node).getLabel();
      // Other nodes use String.valueOf, so a null node shows as the text null.
      return String.valueOf(node);
   }

   protected Color getColorFor(Object node)
   {return colors.getDefaultForeground();}

   protected String getTooltipFor(Object node)
   {return null;}

   private int getIconTextWidth()
   {
      Icon icon=getIcon();
      // There is no offset unless both an icon and text are present.
      if ((icon==null) || (getText()==null)) return 0;
      return icon.getIconWidth()+Math.max(0,getIconTextGap()-1);
   }
}
